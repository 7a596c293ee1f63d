/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

/** Sku details params, built by g.c(). */
public class g {
    final List<String> skus;

    g(List<String> skus) {
        this.skus = skus;
    }

    public static a_2 c() {
        return new a_2();
    }

    public static class a_2 {
        private List<String> skus;

        public a_2 b(List<String> skus) {
            this.skus = skus;
            return this;
        }

        /** The sku type: the stand-in's listing holds in-app products only. */
        public a_2 c(String type) {
            return this;
        }

        public g a() {
            return new g(skus);
        }
    }
}
