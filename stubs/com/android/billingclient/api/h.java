/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

/** Sku details response listener. */
public interface h {
    void a(e billingResult, List<SkuDetails> skuDetailsList);
}
