/*
 * Wraps the popup_info_layout layout, a ConstraintLayout root containing one AppKeyboardView, in
 * an object exposing that view. The inflate overloads read the layout and pass it to bind, which
 * looks up the keyboard view by id and throws if it is missing.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.AppKeyboardView;
import com.renrivan.pastekeyboard.R;

/**
 * View binding for the popup info layout.
 */
public final class PopupInfoLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Uses the same R.id.appKeyboardView as KeyboardviewLayoutBinding; ids only need to be unique
     * within one tree, since each bind searches only below its own root.
     */
    @NonNull
    public final AppKeyboardView appKeyboardView;

    private PopupInfoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppKeyboardView appKeyboardView) {
        this.rootView = rootView;
        this.appKeyboardView = appKeyboardView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // A non-null parent is needed whenever attachToParent is true, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.popup_info_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupInfoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                id = R.id.appKeyboardView;
                AppKeyboardView appKeyboardView = ViewBindings.findChildViewById(rootView, id);
                if (appKeyboardView == null) {
                    break missingId;
                }

                // Reached only after the lookup succeeded.
                return new PopupInfoLayoutBinding((ConstraintLayout) rootView, appKeyboardView);
            }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
