/*
 * Binds the activity_rate_us layout, which exposes no child views, so the binding holds only its
 * ConstraintLayout root. inflate inflates it detached, optionally attaches it to the parent, and
 * passes the root to bind.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renrivan.pastekeyboard.R;

import java.util.Objects;

public final class ActivityRateUsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivityRateUsBinding(ConstraintLayout rootView2) {
        this.rootView = rootView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityRateUsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRateUsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_rate_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRateUsBinding bind(View rootView2) {
        // With no children to look up, the only check is that the root is non-null; a root that is
        // not a ConstraintLayout fails the cast with ClassCastException.
        Objects.requireNonNull(rootView2, "rootView");
        return new ActivityRateUsBinding((ConstraintLayout) rootView2);
    }
}
