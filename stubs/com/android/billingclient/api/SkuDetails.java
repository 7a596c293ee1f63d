/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;
    private final String description;
    private final String price;

    SkuDetails(String sku, String description, String price) {
        this.sku = sku;
        this.description = description;
        this.price = price;
    }

    public String a() {
        return description;
    }

    public String c() {
        return price;
    }
}
