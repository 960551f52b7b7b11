/*
 * Part of the Google Play Billing stand-in: the store's record of this user's purchases. It starts
 * and stays empty (unpaid); only a test's own call adds a purchase to it.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingStandIn {
    public static final List<Purchase> purchases = new ArrayList<>();

    private BillingStandIn() {}
}
