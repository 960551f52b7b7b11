/*
 * Gathers the views of the custom_alert_dialog layout into one object with a field per view: a
 * LinearLayout root holding an AdView, four Button views and a TextView. The inflate overloads
 * read the layout and call bind, which looks up the children by id in a fixed order and throws on
 * the first one it cannot find. parentDialogLayout is not looked up but is the root itself, so it
 * and getRoot return the same LinearLayout.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.renrivan.pastekeyboard.R;

/**
 * View binding for the custom alert dialog layout.
 */
public final class CustomAlertDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AdView adView;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final Button btnRateUs;

    @NonNull
    public final Button btnShareUs;

    @NonNull
    public final Button btnUseweb;

    /**
     * Same object as rootView, kept under its own name so callers can reach the root through a
     * public field.
     */
    @NonNull
    public final LinearLayout parentDialogLayout;

    @NonNull
    public final TextView txtMessage;

    private CustomAlertDialogBinding(@NonNull LinearLayout rootView, @NonNull AdView adView, @NonNull Button btnClose,
            @NonNull Button btnRateUs, @NonNull Button btnShareUs, @NonNull Button btnUseweb,
            @NonNull LinearLayout parentDialogLayout, @NonNull TextView txtMessage) {
        this.rootView = rootView;
        this.adView = adView;
        this.btnClose = btnClose;
        this.btnRateUs = btnRateUs;
        this.btnShareUs = btnShareUs;
        this.btnUseweb = btnUseweb;
        this.parentDialogLayout = parentDialogLayout;
        this.txtMessage = txtMessage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomAlertDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives the root layout parameters suited to
        // parent and leaves attaching to the check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomAlertDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
            {
                // Ids are set before each lookup, so a break leaves id on the missing view; a
                // missing close button, for instance, yields a message ending in id/btn_close.
                id = R.id.adView;
                AdView adView = ViewBindings.findChildViewById(rootView, id);
                if (adView == null) {
                    break missingId;
                }

                id = R.id.btn_close;
                Button btnClose = ViewBindings.findChildViewById(rootView, id);
                if (btnClose == null) {
                    break missingId;
                }

                id = R.id.btn_rateUs;
                Button btnRateUs = ViewBindings.findChildViewById(rootView, id);
                if (btnRateUs == null) {
                    break missingId;
                }

                id = R.id.btn_shareUs;
                Button btnShareUs = ViewBindings.findChildViewById(rootView, id);
                if (btnShareUs == null) {
                    break missingId;
                }

                id = R.id.btn_useweb;
                Button btnUseweb = ViewBindings.findChildViewById(rootView, id);
                if (btnUseweb == null) {
                    break missingId;
                }

                // Taken from rootView instead of looked up, because findChildViewById searches
                // only the root's children and would not match an id carried by the root itself.
                LinearLayout parentDialogLayout = (LinearLayout) rootView;

                id = R.id.txt_message;
                TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
                if (txtMessage == null) {
                    break missingId;
                }

                // rootView and parentDialogLayout both receive the same cast view here.
                return new CustomAlertDialogBinding((LinearLayout) rootView, adView, btnClose, btnRateUs, btnShareUs,
                        btnUseweb, parentDialogLayout, txtMessage);
            }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
