// Stand-in for Google Play Billing's BillingResult (com.android.billingclient), not the real
// library: the response code of a call to the billing stand-in.
package com.android.billingclient.api;

public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
