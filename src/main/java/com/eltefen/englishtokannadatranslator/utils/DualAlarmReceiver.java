/*
 * Handles two kinds of broadcast. After a device boot it re-arms the daily 9:30 alarm, since
 * scheduled alarms do not survive a reboot. Any other intent, including that alarm, posts a
 * notification whose body is the "wod" string extra, which is null when absent.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class DualAlarmReceiver extends BroadcastReceiver {
    String logTag = "DualAlarmReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null && context != null && intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
            Log.d(logTag, "onReceive: " + "BOOT_COMPLETED");
            NotificationHelper.scheduleDailyAlarm(context, DualAlarmReceiver.class, 9, 30);
            return;
        }
        Log.d(logTag, "onReceive: " + intent.getStringExtra("wod"));
        NotificationHelper.showNotification(context, "Today's new Words", intent.getStringExtra("wod"));
    }

}
