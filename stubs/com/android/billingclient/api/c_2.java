/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

/** Billing client state listener: a is setup finished, b is service disconnected. */
public interface c_2 {
    void a(e billingResult);

    void b();
}
