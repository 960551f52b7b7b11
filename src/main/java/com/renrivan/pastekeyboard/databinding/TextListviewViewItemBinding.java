/*
 * Wraps the text_listview_view_item layout, a ConstraintLayout root holding one TextView, in an
 * object with that text view as its only public field. The inflate overloads read the layout and
 * call bind, which finds the text view by id and throws with its resource name when it is absent.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.R;

/**
 * View binding for a text list view item.
 */
public final class TextListviewViewItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found below the root, never the root itself, so the TextView must be nested inside the
     * ConstraintLayout for bind to succeed.
     */
    @NonNull
    public final TextView textItem;

    private TextListviewViewItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textItem) {
        this.rootView = rootView;
        this.textItem = textItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextListviewViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextListviewViewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing a parent lets the root take layout parameters from it without being attached;
        // attaching then requires parent to be non-null.
        View root = inflater.inflate(R.layout.text_listview_view_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextListviewViewItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                id = R.id.textItem;
                TextView textItem = ViewBindings.findChildViewById(rootView, id);
                if (textItem == null) {
                    break missingId;
                }

                return new TextListviewViewItemBinding((ConstraintLayout) rootView, textItem);
            }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
