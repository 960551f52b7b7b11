/*
 * Feeds template strings to a ListView, putting each one into its row's text view.
 */
package com.renrivan.pastekeyboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.renrivan.pastekeyboard.databinding.TextListviewViewItemBinding

/** The keyboard's template list: one text_listview_view_item row for each template. */
class TextInKeyboardAdapter(context: Context, items: List<String>) : ArrayAdapter<String>(context, 0, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled row is rebound instead of being inflated again, so only its text changes.
        val binding = if (convertView == null) {
            TextListviewViewItemBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            TextListviewViewItemBinding.bind(convertView)
        }
        binding.textItem.text = getItem(position)
        return binding.root
    }
}
