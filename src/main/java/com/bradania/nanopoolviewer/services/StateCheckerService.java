/*
 * Schedules alarms that send a broadcast to CheckOperationReceiver carrying a check operation's
 * id. Each operation maps to a PendingIntent keyed by its id's hashCode, and every method here
 * uses that key to address the operation's alarm. Intent extras play no part in PendingIntent
 * matching, so only the request code tells operations apart. start arms a repeating alarm for each
 * enabled operation in the repository.
 */
package com.bradania.nanopoolviewer.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bradania.nanopoolviewer.broadcast.CheckOperationReceiver;
import com.bradania.nanopoolviewer.models.realm.CheckOperation;
import com.bradania.nanopoolviewer.services.repositories.CheckOperationsRepository;

import java.util.Calendar;

public class StateCheckerService {

    private Context mContext;
    private CheckOperationsRepository mCheckOperationsRepository;

    public StateCheckerService(Context context){
        mContext = context;
        mCheckOperationsRepository = new CheckOperationsRepository();
    }

    /**
     * FLAG_NO_CREATE only looks up an existing PendingIntent and returns null when none exists, so
     * this check never creates one.
     */
    public boolean isWorking(CheckOperation checkOperation){
        Intent intent = new Intent(mContext, CheckOperationReceiver.class);
        intent.putExtra(CheckOperationReceiver.EXTRA_OPERATION_ID, checkOperation.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                checkOperation.getId().hashCode(),
                intent,
                PendingIntent.FLAG_NO_CREATE);
        return pendingIntent != null;
    }

    /**
     * Disabled operations are skipped but not cancelled. Re-arming an operation that is already
     * scheduled replaces its alarm instead of adding a second one, so the next trigger becomes now
     * plus the interval.
     */
    public void start(){
        for (CheckOperation checkOperation : mCheckOperationsRepository.getOperations()){
            if (checkOperation.isEnabled())
                executePeriodic(checkOperation);
        }
    }

    /**
     * Sets a one-off alarm on the wall clock that wakes the device about five seconds from now.
     */
    public void executeOnce(CheckOperation checkOperation){
        Log.d(getClass().getName(), "executing " + checkOperation.getId());
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, CheckOperationReceiver.class);
        intent.putExtra(CheckOperationReceiver.EXTRA_OPERATION_ID, checkOperation.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                checkOperation.getId().hashCode(),
                intent,
                PendingIntent.FLAG_ONE_SHOT);
        // 5 * 1000 gives a delay of 5000 ms.
        alarmManager.set(AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().getTimeInMillis() + 5 * 1000,
                pendingIntent);
    }

    /**
     * The interval is in minutes and serves as both the first delay and the repeat period. For
     * example, an interval of 15 gives 1000 * 60 * 15 = 900000 ms.
     */
    public void executePeriodic(CheckOperation checkOperation){
        Log.d(getClass().getName(), "executing " + checkOperation.getId());
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, CheckOperationReceiver.class);
        intent.putExtra(CheckOperationReceiver.EXTRA_OPERATION_ID, checkOperation.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                checkOperation.getId().hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Inexact repeating lets the system batch alarms, so actual firing times can drift from
        // the exact period.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                Calendar.getInstance().getTimeInMillis() + 1000 * 60 * checkOperation.getInterval(),
                1000 * 60 * checkOperation.getInterval(),
                pendingIntent);
    }

    /**
     * Rebuilds a matching PendingIntent, with the same receiver class and request code, so
     * AlarmManager can find the alarm and drop it. FLAG_UPDATE_CURRENT creates the PendingIntent
     * if none exists, so cancelling an operation that was never scheduled does no harm.
     */
    public void cancelPeriodic(CheckOperation checkOperation){
        Log.d(getClass().getName(), "cancelling" + checkOperation.getId());
        AlarmManager alarmManager = (AlarmManager)mContext.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(mContext, CheckOperationReceiver.class);
        intent.putExtra(CheckOperationReceiver.EXTRA_OPERATION_ID, checkOperation.getId());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext,
                checkOperation.getId().hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.cancel(pendingIntent);
        // isWorking asks whether this PendingIntent exists, so it goes with the alarm.
        pendingIntent.cancel();
    }

}
