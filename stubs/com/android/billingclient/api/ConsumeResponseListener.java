// Stand-in for Google Play Billing 1.x: told how consuming a purchase ended.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken);
}
