/*
 * Wraps the app's private SharedPreferences file, which stores a first-run flag and the current
 * account id. Each call fetches the preferences again through the stored context. Writes use
 * apply, so they are queued and saved in the background, and they can still reach disk after the
 * method returns.
 */
package com.bradania.nanopoolviewer.services;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalDb {

    private static final String APP_PREFERENCES = "APP_PREFERENCES";
    private static final String KEY_FIRST_RUN = "FIRST_RUN";

    private static final String KEY_CURRENT_ACCOUNT_ID = "CURRENT_ACCOUNT_ID";

    private Context mContext;

    public LocalDb(Context context){
        this.mContext = context;
    }

    private SharedPreferences getSharedPreferences(){
        // Mode 0 is Context.MODE_PRIVATE.
        return mContext.getSharedPreferences(APP_PREFERENCES, 0);
    }

    public boolean isFirstRun(){
        // Reads as true until setFirstRun has stored false.
        return getSharedPreferences().getBoolean(KEY_FIRST_RUN, true);
    }

    public void setFirstRun(){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putBoolean(KEY_FIRST_RUN, false);
        editor.apply();
    }

    public String getCurrentAccountId(){
        // Returns null when no id has been saved; AccountsService takes null to mean there is no
        // current account.
        return getSharedPreferences().getString(KEY_CURRENT_ACCOUNT_ID, null);
    }

    public void setCurrentAccountId(String id){
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(KEY_CURRENT_ACCOUNT_ID, id);
        editor.apply();
    }

}
