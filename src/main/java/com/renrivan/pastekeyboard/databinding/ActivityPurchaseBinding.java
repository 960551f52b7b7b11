/*
 * Wraps the activity_purchase layout, whose root is a RelativeLayout, and exposes its required
 * children as public fields. inflate inflates the layout without attaching it, attaches it to the
 * given parent only on request, and passes the root to bind. bind searches the root for each child
 * in a fixed order and stops at the first one it cannot find, throwing with that view's resource
 * name. An instance therefore exists only when all twelve children were found.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renrivan.pastekeyboard.R;

public final class ActivityPurchaseBinding implements ViewBinding {
    public final ImageView closeDialog;
    public final ImageView imgLogo;
    public final LinearLayout linMonthly;
    public final LinearLayout linYearly;
    public final ProgressBar progressBar;
    public final Button purchaseContinue;
    /**
     * Kept private and exposed only through getRoot; unlike the child fields it is never looked
     * up, only cast from the view handed to bind.
     */
    private final RelativeLayout rootView;
    public final TextView tvMonthly;
    public final TextView tvPrivacyPolicy;
    public final TextView tvProDescription;
    public final TextView tvTermsOfUse;
    public final TextView tvUnlockAll;
    public final TextView tvYearly;

    /**
     * Only bind calls this, after every child lookup has succeeded, so each public field holds a
     * found view.
     */
    private ActivityPurchaseBinding(RelativeLayout rootView2, ImageView closeDialog2, ImageView imgLogo2, LinearLayout linMonthly2, LinearLayout linYearly2, ProgressBar progressBar2, Button purchaseContinue2, TextView tvMonthly2, TextView tvPrivacyPolicy2, TextView tvProDescription2, TextView tvTermsOfUse2, TextView tvUnlockAll2, TextView tvYearly2) {
        this.rootView = rootView2;
        this.closeDialog = closeDialog2;
        this.imgLogo = imgLogo2;
        this.linMonthly = linMonthly2;
        this.linYearly = linYearly2;
        this.progressBar = progressBar2;
        this.purchaseContinue = purchaseContinue2;
        this.tvMonthly = tvMonthly2;
        this.tvPrivacyPolicy = tvPrivacyPolicy2;
        this.tvProDescription = tvProDescription2;
        this.tvTermsOfUse = tvTermsOfUse2;
        this.tvUnlockAll = tvUnlockAll2;
        this.tvYearly = tvYearly2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the caller to place the returned
     * root.
     */
    public static ActivityPurchaseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPurchaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The third argument is always false, so attaching, when requested, happens through the
        // explicit addView call that follows.
        View root = inflater.inflate(R.layout.activity_purchase, parent, false);
        // With true, the parent must be non-null because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPurchaseBinding bind(View rootView2) {
        // id always holds the ID of the view being looked up. If, say, linYearly is missing, the
        // chain stops at its null check and the throw reports R.id.linYearly.
        int id = R.id.close_dialog;
        ImageView closeDialog2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.close_dialog);
        if (closeDialog2 != null) {
            id = R.id.img_logo;
            ImageView imgLogo2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.img_logo);
            if (imgLogo2 != null) {
                id = R.id.linMonthly;
                LinearLayout linMonthly2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.linMonthly);
                if (linMonthly2 != null) {
                    id = R.id.linYearly;
                    LinearLayout linYearly2 = (LinearLayout) ViewBindings.findChildViewById(rootView2, R.id.linYearly);
                    if (linYearly2 != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView2, R.id.progressBar);
                        if (progressBar2 != null) {
                            id = R.id.purchase_continue;
                            Button purchaseContinue2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.purchase_continue);
                            if (purchaseContinue2 != null) {
                                id = R.id.tvMonthly;
                                TextView tvMonthly2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvMonthly);
                                if (tvMonthly2 != null) {
                                    id = R.id.tv_privacy_policy;
                                    TextView tvPrivacyPolicy2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_privacy_policy);
                                    if (tvPrivacyPolicy2 != null) {
                                        id = R.id.tv_pro_description;
                                        TextView tvProDescription2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_pro_description);
                                        if (tvProDescription2 != null) {
                                            id = R.id.tv_terms_of_use;
                                            TextView tvTermsOfUse2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_terms_of_use);
                                            if (tvTermsOfUse2 != null) {
                                                id = R.id.tv_unlock_all;
                                                TextView tvUnlockAll2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tv_unlock_all);
                                                if (tvUnlockAll2 != null) {
                                                    id = R.id.tvYearly;
                                                    TextView tvYearly2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.tvYearly);
                                                    if (tvYearly2 != null) {
                                                        // The root cast happens only here, after all
                                                        // lookups; a root that is not a RelativeLayout
                                                        // throws ClassCastException rather than the
                                                        // missing-view error.
                                                        return new ActivityPurchaseBinding((RelativeLayout) rootView2, closeDialog2, imgLogo2, linMonthly2, linYearly2, progressBar2, purchaseContinue2, tvMonthly2, tvPrivacyPolicy2, tvProDescription2, tvTermsOfUse2, tvUnlockAll2, tvYearly2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; the message carries the full resource name of that
        // ID, resolved through the root's Resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
