/*
 * Schedules, cancels and delivers the daily word notification. scheduleDailyAlarm and cancelAlarm
 * build the same broadcast PendingIntent, with request code 100 and an explicit intent for the
 * receiver class, so a cancel matches the alarm a schedule set. Both also switch the receiver
 * component on or off. showNotification posts a notification that opens DualKannadaMainActivity,
 * using a channel on Android O and later and a plain builder before that.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtokannadatranslator.ui.DualKannadaMainActivity;
import com.eltefen.englishtokannadtranslator.R;

import java.util.Calendar;

public class NotificationHelper {

    public static void cancelAlarm(Context context, Class<?> cls) {

        // Disabling the component stops the receiver from getting any broadcast, including the
        // boot broadcast, until scheduleDailyAlarm enables it again.
        ComponentName componentName = new ComponentName(context, cls);
        context.getPackageManager().setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);

        final int PENDING_INTENT_GO = 100;
        Intent intent = new Intent(context, cls);
        // The same request code and intent as in scheduleDailyAlarm make this resolve to the
        // scheduled PendingIntent. Cancelling it at the AlarmManager and on the PendingIntent
        // itself removes both the alarm and the token. FLAG_IMMUTABLE is required for
        // PendingIntents on Android 12 and later.
        PendingIntent sender = PendingIntent.getBroadcast(context, PENDING_INTENT_GO,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
        sender.cancel();
    }

    public static void showNotification(Context context, String title, String body) {

        PendingIntent contentIntent;
        Intent notificationIntent;
        Log.e("Schedule-notification", "Here ::Call");
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // Android O and later do not show notifications posted without a channel, so this branch
        // creates one first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationIntent = new Intent(context, DualKannadaMainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            String CHANNEL_ID = "0";// The id of the channel.
            CharSequence name = title;// The user-visible name of the channel.
            String description = body;// The user-visible description of the channel.

            int NOTIFICATION_ID = 0;
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel;
            {
                // Channel id "0" is reused on every call, and recreating an existing channel only
                // updates its name and description. The channel therefore takes the latest title
                // and body but keeps the importance it was first created with.
                mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
                mChannel.setDescription(description);
                mChannel.enableVibration(true);

                mNotificationManager.createNotificationChannel(mChannel);

            }

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.appbg);

            // FLAG_ONE_SHOT lets the tap intent fire once, and CLEAR_TOP brings an existing
            // DualKannadaMainActivity forward and closes the activities above it.
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // setSmallIcon is called twice and the later call wins, though both calls give
            // ic_translate.
            builder.setContentTitle(title)
                    .setSmallIcon(getNotificationIcon()).setContentText(body)
                    .setColor(Color.WHITE).setAutoCancel(true)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_translate))
                    .setSmallIcon(R.drawable.ic_translate)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(body).setBigContentTitle(title)
                            .setSummaryText("Learn new words"))
                    .setContentIntent(contentIntent)

                    .setSound(Uri.EMPTY);
            // The fixed id 0 makes each new notification replace the previous one rather than
            // stack, and the else branch posts with 0 as well.
            mNotificationManager.notify(NOTIFICATION_ID, builder.build());
        } else {


            notificationIntent = new Intent(context, DualKannadaMainActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            contentIntent = PendingIntent.getActivity(context, 0, notificationIntent,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.appbg);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // This builder takes no channel id, which the pre-O branch does not need.
            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setContentTitle(title)
                            .setContentText(body)
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                            .setSound(Uri.EMPTY)
                            .setSmallIcon(getNotificationIcon())
                            .setContentIntent(contentIntent)
                            .setStyle(new NotificationCompat.BigTextStyle()
                                    .bigText(title)
                                    .bigText(body)
                                    .setBigContentTitle(body)
                                    .setSummaryText(body));

            mNotificationManager.notify(0, mBuilder.build());

        }
    }

    /**
     * For example, hour 9 and min 30 called at 10:00 first set today at 9:30, which is before now,
     * so one day is added and the first alarm fires tomorrow at 9:30; called at 8:00, it fires
     * today.
     */
    public static void scheduleDailyAlarm(Context context, Class<?> cls, int hour, int min) {
        Calendar now = Calendar.getInstance();
        Calendar cal_alarm = Calendar.getInstance();
        cal_alarm.set(Calendar.HOUR_OF_DAY, hour);
        cal_alarm.set(Calendar.MINUTE, min);
        cal_alarm.set(Calendar.SECOND, 0);

        // cancelAlarm disables the receiver, so it has to run before the enable step below; in the
        // other order the receiver would end up disabled.
        cancelAlarm(context, cls);

        if (cal_alarm.before(now)) {
            cal_alarm.add(Calendar.DATE, 1);
        }

        ComponentName componentName = new ComponentName(context, cls);
        context.getPackageManager().setComponentEnabledSetting(
                componentName,
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                PackageManager.DONT_KILL_APP);

        final int PENDING_INTENT_GO = 100;
        Intent intent = new Intent(context, cls);
        PendingIntent sender = PendingIntent.getBroadcast(context, PENDING_INTENT_GO,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Get the AlarmManager service
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at wall-clock time, and setInexactRepeating lets the system
        // shift each delivery while repeating about once a day.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal_alarm.getTimeInMillis(), AlarmManager.INTERVAL_DAY, sender);
    }



    /**
     * Both branches return ic_translate, so the icon is the same on every API level.
     */
    private static int getNotificationIcon() {
        boolean useWhiteIcon = (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP);
        return useWhiteIcon
                ? R.drawable.ic_translate : R.drawable.ic_translate;
    }
}
