/*
 * Holds typed references to the views of the activity_main layout. Callers get an instance through
 * inflate, which inflates the layout detached, optionally adds it to a parent, then hands the root
 * to bind. bind can also be called directly on a root that was inflated elsewhere. It looks up
 * each required child by ID and builds the object only when every lookup succeeds; otherwise it
 * throws, naming the first ID that was not found. The root is kept privately for getRoot and is
 * also published as wholeScreenView.
 */
package com.renrivan.pastekeyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivan.pastekeyboard.R;

public final class ActivityMainBinding implements ViewBinding {
    public final AdView adView;
    public final FloatingActionButton addFab;
    public final Button becomePROBtn;
    public final TextView keyboardThemeTitle;
    public final ImageView logoImageView;
    /**
     * Returned by getRoot; it is the same object as wholeScreenView, because bind casts the one
     * root view for both.
     */
    private final ConstraintLayout rootView;
    public final Button selectKeyboard;
    public final Button settingsBtn;
    public final TextView setupFKLabel;
    public final Button setupKeyboard;
    public final DragDropSwipeRecyclerView textArrayRV;
    public final Button watchAdForCreditsBtn;
    public final ConstraintLayout wholeScreenView;
    public final TextView yourCreditsTv;

    /**
     * Private, so bind is the only caller, and it calls this only after every looked-up view has
     * been found non-null.
     */
    private ActivityMainBinding(ConstraintLayout rootView2, AdView adView2, FloatingActionButton addFab2, Button becomePROBtn2, TextView keyboardThemeTitle2, ImageView logoImageView2, Button selectKeyboard2, Button settingsBtn2, TextView setupFKLabel2, Button setupKeyboard2, DragDropSwipeRecyclerView textArrayRV2, Button watchAdForCreditsBtn2, ConstraintLayout wholeScreenView2, TextView yourCreditsTv2) {
        this.rootView = rootView2;
        this.adView = adView2;
        this.addFab = addFab2;
        this.becomePROBtn = becomePROBtn2;
        this.keyboardThemeTitle = keyboardThemeTitle2;
        this.logoImageView = logoImageView2;
        this.selectKeyboard = selectKeyboard2;
        this.settingsBtn = settingsBtn2;
        this.setupFKLabel = setupFKLabel2;
        this.setupKeyboard = setupKeyboard2;
        this.textArrayRV = textArrayRV2;
        this.watchAdForCreditsBtn = watchAdForCreditsBtn2;
        this.wholeScreenView = wholeScreenView2;
        this.yourCreditsTv = yourCreditsTv2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the inflated root gets no layout params from a container
     * and is not attached to anything.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so addView below does any attaching; a
        // non-null parent still lets the inflater build matching layout params for the root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Passing true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView2) {
        // id is updated before each lookup, so when a lookup returns null the throw at the end
        // names that exact view. For example, if add_fab is absent, id still holds R.id.add_fab
        // when control falls out of the nested ifs.
        int id = R.id.adView;
        AdView adView2 = (AdView) ViewBindings.findChildViewById(rootView2, R.id.adView);
        if (adView2 != null) {
            id = R.id.add_fab;
            FloatingActionButton addFab2 = (FloatingActionButton) ViewBindings.findChildViewById(rootView2, R.id.add_fab);
            if (addFab2 != null) {
                id = R.id.becomePRO_btn;
                Button becomePROBtn2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.becomePRO_btn);
                if (becomePROBtn2 != null) {
                    id = R.id.keyboard_theme_title;
                    TextView keyboardThemeTitle2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.keyboard_theme_title);
                    if (keyboardThemeTitle2 != null) {
                        id = R.id.logoImageView;
                        ImageView logoImageView2 = (ImageView) ViewBindings.findChildViewById(rootView2, R.id.logoImageView);
                        if (logoImageView2 != null) {
                            id = R.id.selectKeyboard;
                            Button selectKeyboard2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.selectKeyboard);
                            if (selectKeyboard2 != null) {
                                id = R.id.settingsBtn;
                                Button settingsBtn2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.settingsBtn);
                                if (settingsBtn2 != null) {
                                    id = R.id.setupFKLabel;
                                    TextView setupFKLabel2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.setupFKLabel);
                                    if (setupFKLabel2 != null) {
                                        id = R.id.setupKeyboard;
                                        Button setupKeyboard2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.setupKeyboard);
                                        if (setupKeyboard2 != null) {
                                            id = R.id.textArrayRV;
                                            DragDropSwipeRecyclerView textArrayRV2 = (DragDropSwipeRecyclerView) ViewBindings.findChildViewById(rootView2, R.id.textArrayRV);
                                            if (textArrayRV2 != null) {
                                                id = R.id.watchAdForCredits_btn;
                                                Button watchAdForCreditsBtn2 = (Button) ViewBindings.findChildViewById(rootView2, R.id.watchAdForCredits_btn);
                                                if (watchAdForCreditsBtn2 != null) {
                                                    // The root is not searched for; it is cast directly,
                                                    // so a root that is not a ConstraintLayout fails
                                                    // with ClassCastException instead of the
                                                    // missing-view error.
                                                    ConstraintLayout wholeScreenView2 = (ConstraintLayout) rootView2;
                                                    id = R.id.yourCredits_tv;
                                                    TextView yourCreditsTv2 = (TextView) ViewBindings.findChildViewById(rootView2, R.id.yourCredits_tv);
                                                    if (yourCreditsTv2 != null) {
                                                        return new ActivityMainBinding((ConstraintLayout) rootView2, adView2, addFab2, becomePROBtn2, keyboardThemeTitle2, logoImageView2, selectKeyboard2, settingsBtn2, setupFKLabel2, setupKeyboard2, textArrayRV2, watchAdForCreditsBtn2, wholeScreenView2, yourCreditsTv2);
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
        // Reached only when a lookup returned null; getResourceName turns the last stored ID into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(id)));
    }
}
