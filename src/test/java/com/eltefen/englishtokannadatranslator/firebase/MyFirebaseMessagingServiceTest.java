/*
 * Delivers three raw messaging intents to MyFirebaseMessagingService and checks the exact log
 * lines under its tag. deliver creates the service and starts it with the intent, using flags 0
 * and start id 1. The data-only message with a "word" extra must log nothing, so only the
 * notification body and then the refreshed token appear, in delivery order.
 */
package com.eltefen.englishtokannadatranslator.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static void deliver(Intent intent) {
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void logsNotificationBodiesAndNewTokens() {
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("word", "water"));
        // "gcm.notification.body" is the extra the messaging library reads a notification body
        // from.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("gcm.notification.body", "Word of the day"));
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));

        assertEquals(Arrays.asList("Message Notification Body: Word of the day", "Refreshed token: token-1"),
                ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().map(item -> item.msg).collect(Collectors.toList()));
    }
}
