/*
 * Builds the Intents for the menu items that open other apps: a share chooser with the store link,
 * the app's store page, a store category or the more-apps link from RemoteConfig. Every Intent
 * goes through start, which shows a toast when no app can handle it instead of letting the
 * exception escape.
 */
package com.eltefen.englishtokannadatranslator.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.eltefen.englishtokannadtranslator.R;

import belnobex.RemoteConfig;

/**
 * The menu items that leave the app: share, rate, and the store pages of more apps.
 */
public class MenuActions {

    /**
     * Base of each store link, e.g. STORE_URL + "details?id=" + package name for this app's page,
     * or + "category/EDUCATION".
     */
    static final String STORE_URL = "https://play.google.com/store/apps/";

    private final Activity activity;

    public MenuActions(Activity activity) {
        this.activity = activity;
    }

    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + "details?id=" + activity.getPackageName());
        // The chooser lets the user pick the target app each time, titled with the app name.
        start(Intent.createChooser(intent, activity.getString(R.string.app_name)));
    }

    public void rateApp() {
        view(STORE_URL + "details?id=" + activity.getPackageName());
    }

    /**
     * The more-apps link comes from the ad settings.
     */
    public void moreApps() {
        // The link is whatever RemoteConfig holds under MORE_APPS_KEY.
        view(RemoteConfig.getString(RemoteConfig.MORE_APPS_KEY));
    }

    public void moreEducationApps() {
        view(STORE_URL + "category/EDUCATION");
    }

    public void moreEntertainmentApps() {
        view(STORE_URL + "category/ENTERTAINMENT");
    }

    private void view(String url) {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * ActivityNotFoundException is caught here, so a device with no browser or store shows a short
     * toast.
     */
    private void start(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this", Toast.LENGTH_SHORT).show();
        }
    }
}
