/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

import java.util.List;

/** Purchases updated listener: the end of a purchase flow. */
public interface f {
    void e(e billingResult, List<Purchase> purchases);
}
