/*
 * Receives Firebase Cloud Messaging callbacks under the MyFirebaseMsgService tag: when an incoming
 * message carries a notification payload, its body is written to the debug log, and each new
 * registration token is logged and then passed to sendRegistrationToServer.
 */
package com.eltefen.englishtokannadatranslator.firebase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // نتأكد أن الرسالة تحتوي على 'notification' payload
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + token);

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }
}
