/*
 * Wraps the row_item_text_array layout by holding only its ConstraintLayout root; bind does no
 * child lookups, so the layout's contents are not exposed as fields.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrivan.pastekeyboard.R;

public final class RowItemTextArrayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private RowItemTextArrayBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowItemTextArrayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowItemTextArrayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout parameters during inflation; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.row_item_text_array, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowItemTextArrayBinding bind(@NonNull View rootView) {
        // Rejects a null view up front, since the cast below would accept null and yield a binding
        // with a null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the row's root is not a ConstraintLayout.
        return new RowItemTextArrayBinding((ConstraintLayout) rootView);
    }
}
