/*
 * Process-wide startup: initialises Realm, which every Realm.getDefaultInstance call needs, then
 * the billing service.
 */
package com.bradania.nanopoolviewer.root;

import android.app.Application;

import com.bradania.nanopoolviewer.services.BillingService;

import io.realm.Realm;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Realm.init(this);
        BillingService.Init(this);
    }
}
