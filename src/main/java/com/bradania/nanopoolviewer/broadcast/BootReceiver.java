/*
 * Starts the state checker service for any broadcast this receiver gets: it builds a fresh
 * StateCheckerService from the received context and ignores the intent's contents.
 */
package com.bradania.nanopoolviewer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradania.nanopoolviewer.services.StateCheckerService;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StateCheckerService stateCheckerService = new StateCheckerService(context);
        stateCheckerService.start();
    }
}
