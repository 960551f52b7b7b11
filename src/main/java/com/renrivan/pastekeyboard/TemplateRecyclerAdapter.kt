/*
 * Binds template strings to rows of the drag, drop and swipe list, with the drag icon as the drag
 * handle. Row taps are reported by position through one callback.
 */
package com.renrivan.pastekeyboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.renrivan.pastekeyboard.databinding.TextRecyclerViewItemBinding

/**
 * The main screen's template list. It keeps its own copy of the templates, so MainActivity changes
 * templateSource and this adapter one after the other.
 */
class TemplateRecyclerAdapter(dataSet: List<String>) :
    DragDropSwipeAdapter<String, TemplateRecyclerAdapter.ViewHolder>(dataSet) {

    class ViewHolder(val binding: TextRecyclerViewItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * This stays null until it is set, and taps before then do nothing.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    /** A tap on a row calls [listener] with that row's position. */
    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(TextRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(item: String, viewHolder: ViewHolder, position: Int) {
        viewHolder.binding.itemText.text = item
        viewHolder.binding.root.setOnClickListener {
            // The position is read at tap time rather than captured at bind, so it stays right
            // after rows move. It can be RecyclerView.NO_POSITION (-1) while a row is being
            // removed.
            onItemClick?.invoke(viewHolder.bindingAdapterPosition)
        }
    }

    override fun getDragHandle(viewHolder: ViewHolder): View = viewHolder.binding.dragIcon
}
