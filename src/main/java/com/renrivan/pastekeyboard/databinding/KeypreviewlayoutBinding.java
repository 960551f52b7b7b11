/*
 * Wraps the keypreviewlayout layout, whose root is a single TextView with no children to look up,
 * so the binding holds only that root.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renrivan.pastekeyboard.R;

public final class KeypreviewlayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private KeypreviewlayoutBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static KeypreviewlayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeypreviewlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.keypreviewlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeypreviewlayoutBinding bind(@NonNull View rootView) {
        // Without this check, a null view would pass the cast below and produce a binding whose
        // root is null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView fails this cast with ClassCastException.
        return new KeypreviewlayoutBinding((TextView) rootView);
    }
}
