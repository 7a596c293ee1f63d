/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

/** Billing flow params, built by d.e(). */
public class d {
    final SkuDetails skuDetails;

    d(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static a_2 e() {
        return new a_2();
    }

    public static class a_2 {
        private SkuDetails skuDetails;

        public a_2 b(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public d a() {
            return new d(skuDetails);
        }
    }
}
