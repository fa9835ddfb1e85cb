/*
 * A process-wide singleton that wraps the Play Billing client for a single in-app product, "pro".
 * Init must run before getInstance, because getInstance otherwise returns null. The constructor
 * builds the client and starts its connection asynchronously. isProVersion reads the client's
 * owned purchases, buyProVersion opens the purchase screen, and consumePro consumes pro purchases
 * found in the purchase history. The two MAX constants are limits exposed for callers when the pro
 * purchase is absent; this class does not enforce them itself.
 */
package com.bradania.nanopoolviewer.services;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class BillingService {

    /**
     * These caps are meant to apply when isProVersion returns false; nothing in this class checks
     * them.
     */
    public static final int MAX_ACCOUNTS_FOR_NOT_PRO = 3;
    public static final int MAX_NOTIFY_FOR_NOT_PRO = 2;

    /**
     * Product id compared with each purchase's SKU in isProVersion and consumePro, and used as the
     * SKU in buyProVersion.
     */
    private static final String SKU_PRO = "pro";

    /**
     * Stays null until Init runs. Each Init call replaces the previous instance and its client.
     */
    private static BillingService sInstance;

    /**
     * Calling this again builds a new client and opens a new connection rather than reusing the
     * old one.
     */
    public static void Init(Context context){
        sInstance = new BillingService(context);
    }

    public static BillingService getInstance(){
        return sInstance;
    }

    private BillingClient mBillingClient;

    private BillingService(Context context){
        mBillingClient = BillingClient
                .newBuilder(context)
                .setListener(new PurchasesUpdatedListener() {
                    @Override
                    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {

                    }
                })
                .build();
        // The connection finishes later, on this listener. The result is only logged, and nothing
        // records whether setup succeeded.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                if (responseCode == BillingClient.BillingResponse.OK)
                    Log.d(getClass().getName(), "Billing setup finished");
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.d(getClass().getName(), "Billing service disconnected");
            }
        });
    }

    /**
     * Returns true at the first owned in-app purchase whose SKU is pro. With no purchases it
     * returns false. Any exception, including one from a null purchase list in the loop, is caught
     * and also gives false.
     */
    public boolean isProVersion(){
        try{
            Purchase.PurchasesResult result = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            for (Purchase purchase : result.getPurchasesList()){
                if (purchase.getSku().equals(SKU_PRO)) {
                    Log.d(this.getClass().getName(), purchase.toString());
                    return true;
                }
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
            return false;
        }
        return false;
    }

    /**
     * True means only that the purchase screen launched with an OK code. It does not mean the
     * purchase was completed.
     */
    public boolean buyProVersion(Activity activity){
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSku(SKU_PRO)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        int code = mBillingClient.launchBillingFlow(activity, flowParams);
        return code == BillingClient.BillingResponse.OK;
    }

    /**
     * Consuming a purchase makes the product purchasable again. Everything here runs
     * asynchronously, and each consume result is only logged.
     */
    public void consumePro(){
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@BillingClient.BillingResponse int responseCode, List<Purchase> purchasesList) {
                // A null history ends the call with nothing consumed. The responseCode is not
                // checked.
                if (purchasesList == null) return;
                for (Purchase purchase : purchasesList){
                    if (purchase.getSku().equals(SKU_PRO))
                        mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                            @Override
                            public void onConsumeResponse(@BillingClient.BillingResponse int responseCode, String purchaseToken) {
                                Log.d(getClass().getName(), "consumed " + String.valueOf(responseCode));
                            }
                        });
                }
            }
        });
    }

}
