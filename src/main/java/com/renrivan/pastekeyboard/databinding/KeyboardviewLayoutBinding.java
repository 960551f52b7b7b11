/*
 * Gathers the views of the keyboardview_layout layout into an object with a typed field per view.
 * Its ConstraintLayout root contains an AppKeyboardView, a ListView, two nested layouts, five
 * Button views and a TextView. The inflate overloads read the layout and pass its root to bind,
 * which resolves ten children by id in a fixed order. bind throws on the first absent child and
 * otherwise fills the private constructor. The root is exposed twice, as getRoot and as
 * wholeScreenView.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.AppKeyboardView;
import com.renrivan.pastekeyboard.R;

/**
 * View binding for the keyboard view layout.
 */
public final class KeyboardviewLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as AppKeyboardView, so the view declared in the layout must be that class or a
     * subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AppKeyboardView appKeyboardView;

    @NonNull
    public final ConstraintLayout templateView;

    @NonNull
    public final ListView textArrayLV;

    @NonNull
    public final Button tryFKBtn;

    @NonNull
    public final Button tvcDississBtn;

    @NonNull
    public final Button tvcGetAnotherappBtn;

    @NonNull
    public final Button tvcPasteBtn;

    @NonNull
    public final TextView tvcText;

    @NonNull
    public final Button unlockBtn;

    @NonNull
    public final RelativeLayout unlockContainer;

    /**
     * Not looked up: it is the root view cast to ConstraintLayout, the same object that getRoot
     * returns.
     */
    @NonNull
    public final ConstraintLayout wholeScreenView;

    /**
     * Receives the root twice, as rootView and as wholeScreenView, because bind passes the same
     * cast view for both.
     */
    private KeyboardviewLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull AppKeyboardView appKeyboardView,
            @NonNull ConstraintLayout templateView, @NonNull ListView textArrayLV, @NonNull Button tryFKBtn,
            @NonNull Button tvcDississBtn, @NonNull Button tvcGetAnotherappBtn, @NonNull Button tvcPasteBtn,
            @NonNull TextView tvcText, @NonNull Button unlockBtn, @NonNull RelativeLayout unlockContainer,
            @NonNull ConstraintLayout wholeScreenView) {
        this.rootView = rootView;
        this.appKeyboardView = appKeyboardView;
        this.templateView = templateView;
        this.textArrayLV = textArrayLV;
        this.tryFKBtn = tryFKBtn;
        this.tvcDississBtn = tvcDississBtn;
        this.tvcGetAnotherappBtn = tvcGetAnotherappBtn;
        this.tvcPasteBtn = tvcPasteBtn;
        this.tvcText = tvcText;
        this.unlockBtn = unlockBtn;
        this.unlockContainer = unlockContainer;
        this.wholeScreenView = wholeScreenView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeyboardviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeyboardviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, shapes the root's layout parameters here; attaching is a separate
        // step, so the returned binding is built from the inflated root and not from parent.
        View root = inflater.inflate(R.layout.keyboardview_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast: the first missing id among the ten lookups ends the search, so later views are
     * not looked up and the error names only that first one.
     */
    @NonNull
    public static KeyboardviewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                // Assigning id before each lookup is what lets the error path report the right
                // name; a missing list, for example, gives a message ending in id/textArrayLV.
                id = R.id.appKeyboardView;
                AppKeyboardView appKeyboardView = ViewBindings.findChildViewById(rootView, id);
                if (appKeyboardView == null) {
                    break missingId;
                }

                id = R.id.templateView;
                ConstraintLayout templateView = ViewBindings.findChildViewById(rootView, id);
                if (templateView == null) {
                    break missingId;
                }

                id = R.id.textArrayLV;
                ListView textArrayLV = ViewBindings.findChildViewById(rootView, id);
                if (textArrayLV == null) {
                    break missingId;
                }

                id = R.id.tryFKBtn;
                Button tryFKBtn = ViewBindings.findChildViewById(rootView, id);
                if (tryFKBtn == null) {
                    break missingId;
                }

                // Layout ids here use underscores while the fields use camel case, so a renamed
                // layout id has to be changed in this R.id reference, not only in the field name.
                id = R.id.tvc_dississ_btn;
                Button tvcDississBtn = ViewBindings.findChildViewById(rootView, id);
                if (tvcDississBtn == null) {
                    break missingId;
                }

                id = R.id.tvc_get_anotherapp_btn;
                Button tvcGetAnotherappBtn = ViewBindings.findChildViewById(rootView, id);
                if (tvcGetAnotherappBtn == null) {
                    break missingId;
                }

                id = R.id.tvc_pasteBtn;
                Button tvcPasteBtn = ViewBindings.findChildViewById(rootView, id);
                if (tvcPasteBtn == null) {
                    break missingId;
                }

                id = R.id.tvc_text;
                TextView tvcText = ViewBindings.findChildViewById(rootView, id);
                if (tvcText == null) {
                    break missingId;
                }

                id = R.id.unlockBtn;
                Button unlockBtn = ViewBindings.findChildViewById(rootView, id);
                if (unlockBtn == null) {
                    break missingId;
                }

                id = R.id.unlockContainer;
                RelativeLayout unlockContainer = ViewBindings.findChildViewById(rootView, id);
                if (unlockContainer == null) {
                    break missingId;
                }

                // Taken from the root directly, because findChildViewById looks only below the
                // root and could not return the root itself.
                ConstraintLayout wholeScreenView = (ConstraintLayout) rootView;

                return new KeyboardviewLayoutBinding((ConstraintLayout) rootView, appKeyboardView, templateView,
                        textArrayLV, tryFKBtn, tvcDississBtn, tvcGetAnotherappBtn, tvcPasteBtn, tvcText, unlockBtn,
                        unlockContainer, wholeScreenView);
            }
        // Resources.getResourceName throws Resources.NotFoundException if the id has no entry,
        // which would replace the intended message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
