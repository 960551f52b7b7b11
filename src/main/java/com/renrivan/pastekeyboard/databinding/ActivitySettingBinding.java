/*
 * Gathers the views of the activity_setting layout into one object with a typed field per view: a
 * ConstraintLayout root holding four Switch views, one SeekBar, two Button views and eight
 * TextView views. Either inflate overload reads the layout and hands the new root to bind. bind
 * finds every child by id, throws at the first one it cannot find, and otherwise builds the object
 * through the private constructor. The fields are final and set once, so a binding keeps pointing
 * at the same view tree for its whole life.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.R;

/**
 * View binding for the setting activity layout.
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * Top view of the inflated tree; bind casts the given view to ConstraintLayout, so a root of
     * any other type fails with ClassCastException before this is set.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Switch allowAutoPasteModeSwitch;

    @NonNull
    public final Switch autoInsertNewLineSwitch;

    @NonNull
    public final SeekBar autoPasteSeekBar;

    @NonNull
    public final Switch autoSendSwitch;

    @NonNull
    public final TextView autoSendTV;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final Button resetToDefaultBtn;

    @NonNull
    public final TextView settingTV;

    @NonNull
    public final Switch soundSwitch;

    @NonNull
    public final TextView speedLabelTV;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView warningTV;

    /**
     * Private so that instances come only from bind, which has already checked that none of these
     * views is missing.
     */
    private ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Switch allowAutoPasteModeSwitch,
            @NonNull Switch autoInsertNewLineSwitch, @NonNull SeekBar autoPasteSeekBar,
            @NonNull Switch autoSendSwitch, @NonNull TextView autoSendTV, @NonNull Button backBtn,
            @NonNull Button resetToDefaultBtn, @NonNull TextView settingTV, @NonNull Switch soundSwitch,
            @NonNull TextView speedLabelTV, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView warningTV) {
        this.rootView = rootView;
        this.allowAutoPasteModeSwitch = allowAutoPasteModeSwitch;
        this.autoInsertNewLineSwitch = autoInsertNewLineSwitch;
        this.autoPasteSeekBar = autoPasteSeekBar;
        this.autoSendSwitch = autoSendSwitch;
        this.autoSendTV = autoSendTV;
        this.backBtn = backBtn;
        this.resetToDefaultBtn = resetToDefaultBtn;
        this.settingTV = settingTV;
        this.soundSwitch = soundSwitch;
        this.speedLabelTV = speedLabelTV;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.warningTV = warningTV;
    }

    /**
     * Returns the view passed to bind; every other field is a descendant of it, since the lookups
     * search only below this view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the root gets no layout parameters from a
     * parent.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it
     * directly and a null parent throws NullPointerException.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes false to the inflater even when attaching, so the inflater uses parent only to
        // build fitting layout parameters and returns the layout's own root; attaching by hand
        // below keeps root pointing at the inflated view rather than at parent.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order and builds the binding only if all fifteen are
     * found, so a caller never receives a binding with a null field.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the error path after it can still read which id
        // was being looked up.
        int id;
        // Any break out of this block skips the return at its end and falls through to the throw
        // below.
        missingId:
            {
                // Each id is stored before its lookup, so when a lookup returns null and the break
                // fires, id names exactly that view.
                id = R.id.allowAutoPasteModeSwitch;
                Switch allowAutoPasteModeSwitch = ViewBindings.findChildViewById(rootView, id);
                if (allowAutoPasteModeSwitch == null) {
                    break missingId;
                }

                id = R.id.autoInsertNewLineSwitch;
                Switch autoInsertNewLineSwitch = ViewBindings.findChildViewById(rootView, id);
                if (autoInsertNewLineSwitch == null) {
                    break missingId;
                }

                id = R.id.autoPasteSeekBar;
                SeekBar autoPasteSeekBar = ViewBindings.findChildViewById(rootView, id);
                if (autoPasteSeekBar == null) {
                    break missingId;
                }

                id = R.id.autoSendSwitch;
                Switch autoSendSwitch = ViewBindings.findChildViewById(rootView, id);
                if (autoSendSwitch == null) {
                    break missingId;
                }

                id = R.id.autoSendTV;
                TextView autoSendTV = ViewBindings.findChildViewById(rootView, id);
                if (autoSendTV == null) {
                    break missingId;
                }

                id = R.id.backBtn;
                Button backBtn = ViewBindings.findChildViewById(rootView, id);
                if (backBtn == null) {
                    break missingId;
                }

                id = R.id.resetToDefaultBtn;
                Button resetToDefaultBtn = ViewBindings.findChildViewById(rootView, id);
                if (resetToDefaultBtn == null) {
                    break missingId;
                }

                id = R.id.settingTV;
                TextView settingTV = ViewBindings.findChildViewById(rootView, id);
                if (settingTV == null) {
                    break missingId;
                }

                id = R.id.soundSwitch;
                Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
                if (soundSwitch == null) {
                    break missingId;
                }

                id = R.id.speedLabelTV;
                TextView speedLabelTV = ViewBindings.findChildViewById(rootView, id);
                if (speedLabelTV == null) {
                    break missingId;
                }

                // These four are checked like the named views, so removing any of them from the
                // layout also makes bind throw.
                id = R.id.textView2;
                TextView textView2 = ViewBindings.findChildViewById(rootView, id);
                if (textView2 == null) {
                    break missingId;
                }

                id = R.id.textView3;
                TextView textView3 = ViewBindings.findChildViewById(rootView, id);
                if (textView3 == null) {
                    break missingId;
                }

                id = R.id.textView4;
                TextView textView4 = ViewBindings.findChildViewById(rootView, id);
                if (textView4 == null) {
                    break missingId;
                }

                id = R.id.textView5;
                TextView textView5 = ViewBindings.findChildViewById(rootView, id);
                if (textView5 == null) {
                    break missingId;
                }

                id = R.id.warningTV;
                TextView warningTV = ViewBindings.findChildViewById(rootView, id);
                if (warningTV == null) {
                    break missingId;
                }

                // Reached only when every lookup above found a view.
                return new ActivitySettingBinding((ConstraintLayout) rootView, allowAutoPasteModeSwitch,
                        autoInsertNewLineSwitch, autoPasteSeekBar, autoSendSwitch, autoSendTV, backBtn,
                        resetToDefaultBtn, settingTV, soundSwitch, speedLabelTV, textView2, textView3, textView4,
                        textView5, warningTV);
            }
        // Turns the numeric id into its full resource name; a missing seek bar, for example, gives
        // a message ending in id/autoPasteSeekBar instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
