/*
 * Runs once when the app process starts. It creates the FavouriteStore that getHelper returns,
 * turns on Firebase Messaging auto-init, opens the "DualApp" preferences into static fields, and
 * starts AppOpenManager, RemoteConfig and OneSignal setup.
 */
package com.eltefen.englishtokannadatranslator;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.eltefen.englishtokannadatranslator.utils.AppOpenManager;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import belnobex.RemoteConfig;

import database.FavouriteStore;

public class KannadaRedesignApp extends Application {


    /**
     * Static so any class can reach the preferences and the editor, but both stay null until
     * onCreate has run.
     */
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor preferencesEditor;
    String preferencesName = "DualApp";
    FavouriteStore helper;

    public FavouriteStore getHelper() {
        return helper;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        helper = new FavouriteStore(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        preferences = getApplicationContext().getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        new AppOpenManager(this);
        RemoteConfig.initialize(this);

        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    }
}
