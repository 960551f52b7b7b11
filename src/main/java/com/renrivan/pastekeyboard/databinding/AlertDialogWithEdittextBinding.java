/*
 * Wraps the alert_dialog_with_edittext layout, a LinearLayout root with one EditText, in an object
 * exposing that field. The inflate overloads read the layout and pass the root to bind, which
 * looks up the EditText by id and throws with the resource name if it is absent.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.R;

/**
 * View binding for the alert dialog layout with a text input.
 */
public final class AlertDialogWithEdittextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    private AlertDialogWithEdittextBinding(@NonNull LinearLayout rootView, @NonNull EditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlertDialogWithEdittextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used here only for layout parameters; when attachToParent is true a non-null
        // parent is required, since addView is called on it.
        View root = inflater.inflate(R.layout.alert_dialog_with_edittext, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertDialogWithEdittextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                // With a single lookup, the error path always reports R.id.editText.
                id = R.id.editText;
                EditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText == null) {
                    break missingId;
                }

                // The cast of the root to LinearLayout fails with ClassCastException if the
                // layout's root is some other view type.
                return new AlertDialogWithEdittextBinding((LinearLayout) rootView, editText);
            }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
