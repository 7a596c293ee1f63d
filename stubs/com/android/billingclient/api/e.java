/* Stand-in for the store's billing library (not served by the registries here): only what the app calls. */
package com.android.billingclient.api;

/** Billing result: a() is its response code (0 OK, 1 user cancelled, 7 item already owned). */
public class e {
    private final int code;

    e(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
