/*
 * Wraps the text_recycler_view_item layout, a LinearLayout root with an ImageView and a TextView,
 * in an object with one field per child. The inflate overloads read the layout and pass the root
 * to bind. bind looks up the image first and the text second, and throws naming the first id it
 * cannot find.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.R;

/**
 * View binding for a text recycler view item with a drag icon.
 */
public final class TextRecyclerViewItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView dragIcon;

    @NonNull
    public final TextView itemText;

    private TextRecyclerViewItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView dragIcon,
            @NonNull TextView itemText) {
        this.rootView = rootView;
        this.dragIcon = dragIcon;
        this.itemText = itemText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextRecyclerViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates against parent without attaching; when attachToParent is true the root is added
        // to parent by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.text_recycler_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRecyclerViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                // The order of lookups decides the error: if both children were missing, the
                // message would name drag_icon, since that lookup runs first and ends the block.
                id = R.id.drag_icon;
                ImageView dragIcon = ViewBindings.findChildViewById(rootView, id);
                if (dragIcon == null) {
                    break missingId;
                }

                id = R.id.item_text;
                TextView itemText = ViewBindings.findChildViewById(rootView, id);
                if (itemText == null) {
                    break missingId;
                }

                // The LinearLayout cast throws ClassCastException if the root is another type.
                return new TextRecyclerViewItemBinding((LinearLayout) rootView, dragIcon, itemText);
            }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
