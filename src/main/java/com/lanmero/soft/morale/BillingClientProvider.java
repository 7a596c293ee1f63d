package com.lanmero.soft.morale;

import android.content.Context;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f;

/** Makes the billing client that InAppBilling talks to the store through. */
public class BillingClientProvider {

    /**
     * A new client is built on every call; nothing is cached or shared.
     */
    public static a_2 getInstance(Context context, f purchasesListener) {
        return new a_2(context, purchasesListener);
    }
}
