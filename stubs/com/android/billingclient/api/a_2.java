/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Billing client. Like the store it answers on the main thread after the call returns. It is
 * unpaid: a purchase flow ends cancelled unless a test has called {@link #payNextFlow()}.
 * What was bought is kept in the app's data, as the store keeps it per account.
 */
public class a_2 {
    /** The store's listing of in-app products: sku, description, price. */
    private static final String[][] LISTING = {{"plus_mode", "Plus mode: every feature unlocked", "€0.99"}};
    private static boolean payNextFlow;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SharedPreferences owned;
    private final f purchasesListener;
    private boolean ready;

    public a_2(Context context, f purchasesListener) {
        this.owned = context.getSharedPreferences("billing_stand_in", Context.MODE_PRIVATE);
        this.purchasesListener = purchasesListener;
    }

    /** For tests only: the next purchase flow is paid. */
    public static void payNextFlow() {
        payNextFlow = true;
    }

    public boolean a() {
        return ready;
    }

    /**
     * Never calls b() here, unlike the store, whose connection can drop.
     */
    public void f(final c_2 listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.a(new e(0));
        });
    }

    /**
     * The type is ignored here; the store returns only purchases of the asked type.
     */
    public Purchase.PurchasesResult d(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String sku : ownedSkus()) {
            purchases.add(new Purchase(sku));
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public void e(g params, final h listener) {
        final List<SkuDetails> details = new ArrayList<>();
        for (String[] item : LISTING) {
            if (params.skus.contains(item[0])) {
                details.add(new SkuDetails(item[0], item[1], item[2]));
            }
        }
        mainHandler.post(() -> listener.a(new e(0), details));
    }

    public e b(Activity activity, d params) {
        final String sku = params.skuDetails.sku;
        if (ownedSkus().contains(sku)) {
            return new e(7);
        }
        final boolean paid = payNextFlow;
        payNextFlow = false;
        mainHandler.post(() -> {
            if (paid) {
                Set<String> skus = new HashSet<>(ownedSkus());
                skus.add(sku);
                owned.edit().putStringSet("skus", skus).commit();
                purchasesListener.e(new e(0), Collections.singletonList(new Purchase(sku)));
            } else {
                purchasesListener.e(new e(1), null);
            }
        });
        return new e(0);
    }

    private Set<String> ownedSkus() {
        return owned.getStringSet("skus", Collections.<String>emptySet());
    }
}
