/*
 * Displays a native ad full screen from whichever static field is set, preferring AdMob over
 * Facebook, and finishes at once when neither is set. The caller fills a field before starting the
 * activity, and the fields are cleared when the activity finishes for good.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.eltefen.englishtokannadtranslator.R;
import com.facebook.ads.NativeAd;

/**
 * Shows, full screen, the native ad that the splash or AdManager hands over, until it is closed.
 */
public class FullScreenHolderActivity extends AppCompatActivity {

    /**
     * Static, so the ad object passes between screens without an intent; it stays referenced until
     * onDestroy clears it.
     */
    public static com.google.android.gms.ads.nativead.NativeAd nativeAdAdMob;
    public static NativeAd nativeAdFacebook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_holder);
        TextView headline = findViewById(R.id.ad_headline);
        TextView body = findViewById(R.id.ad_body);
        TextView callToAction = findViewById(R.id.ad_call_to_action);

        if (nativeAdAdMob != null) {
            headline.setText(nativeAdAdMob.getHeadline());
            body.setText(nativeAdAdMob.getBody());
            callToAction.setText(nativeAdAdMob.getCallToAction());
        } else if (nativeAdFacebook != null) {
            // For a Facebook ad, the advertiser name serves as the headline.
            headline.setText(nativeAdFacebook.getAdvertiserName());
            body.setText(nativeAdFacebook.getAdBodyText());
            callToAction.setText(nativeAdFacebook.getAdCallToAction());
        } else {
            finish();
            return;
        }
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A shown ad is used up; the next start loads a new one.
        if (isFinishing()) {
            nativeAdAdMob = null;
            nativeAdFacebook = null;
        }
        super.onDestroy();
    }
}
