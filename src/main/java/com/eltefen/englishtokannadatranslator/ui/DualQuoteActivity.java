/*
 * Shows a random quote from the bundled random.txt over a random background image, with a banner
 * ad below. Quotes are read once in onCreate, and the refresh button picks another from the same
 * list. The quote card can be shared as a picture, by rendering it to a bitmap, saving it and
 * sharing it through a FileProvider Uri, or as plain text after the app's link. Menu items are
 * handled by MenuActions.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.eltefen.englishtokannadatranslator.utils.AdConstants;
import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadatranslator.utils.ShareImageUtils;
import com.eltefen.englishtokannadatranslator.utils.MenuActions;
import com.eltefen.englishtokannadtranslator.R;
import com.google.android.material.card.MaterialCardView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import belnobex.AppLog;

public class DualQuoteActivity extends AppCompatActivity {

    ImageView backgroundImage;
    ImageView backButton;
    ImageView refreshButton;
    ImageView shareButton;

    TextView quoteText;
    TextView shareLabel;

    MaterialCardView saveView;
    FrameLayout bannerAdContainer;
    AdManager adManager;
    /**
     * Replaced in loadQuotes; it stays empty if the asset cannot be opened.
     */
    List<String> quotes = new ArrayList<>();

    /**
     * Reads random.txt as UTF-8 with one quote per line, blank lines included, then shows a first
     * random pick; try-with-resources closes the reader. On an I/O error the exception is only
     * printed and no quote is shown.
     */
    private void loadQuotes() {

        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("random.txt"), "UTF-8"))) {

            // do reading, usually loop until end of file reading
            quotes = new ArrayList<>();
            String mLine = reader.readLine();
            while (mLine != null) {
                quotes.add(mLine);
                mLine = reader.readLine();

            }
            showRandomQuote();
        } catch (FileNotFoundException e) {
            e.printStackTrace();

        } catch (IOException e) {
            e.printStackTrace();

        }

    }


    /**
     * Picks a uniform index below the list size, so with three lines nextInt(3) returns 0, 1 or 2.
     * The list must not be empty, because nextInt(0) throws IllegalArgumentException. The chosen
     * line is shown wrapped in double quotes.
     */
    public void showRandomQuote() {
        Random rand = new Random();
        String randomString = quotes.get(rand.nextInt(quotes.size()));
        quoteText.setText("\"" + randomString + "\"");
        AppLog.debug("randomString", randomString);
    }


    /**
     * Shares the given view as an image only when WRITE_EXTERNAL_STORAGE is granted. Otherwise it
     * does not ask for the permission but opens this app's settings page, so the user must grant
     * it there and tap share again.
     */
    public void shareQuoteImage(ViewGroup mainView) {

        int permissionCheck = androidx.core.content.ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

            Bitmap bitmap = ShareImageUtils.getBitmapFromView(mainView);
            boolean saved = ShareImageUtils.saveBitmap(bitmap, DualQuoteActivity.this);
            if (saved) {

                // The Uri is built from ShareImageUtils.imageFile only after saveBitmap reports
                // success. The authority must match a FileProvider declared as package name plus
                // ".fileprovider", or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(DualQuoteActivity.this,
                        getPackageName()  + ".fileprovider",
                        new File(ShareImageUtils.imageFile.toString()));

                AppLog.info("imageshare", "::" + uri);
                AppLog.info("imageshare", "::" + ShareImageUtils.imageFile.toString());
                ShareImageUtils.shareImage(uri, DualQuoteActivity.this);


            } else
                Toast.makeText(DualQuoteActivity.this, "Some Issue", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getApplicationContext(), "Please Provide Storage permision \ud83d\udd75\ud83d\udd75\ud83d\udd75", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            // NEW_TASK is needed because the settings screen is started from the application
            // context, not from an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
            intent.setData(uri);
            getApplicationContext().startActivity(intent);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);


        backgroundImage = findViewById(R.id.iv_bg);
        backButton = findViewById(R.id.iv_back_random);
        refreshButton = findViewById(R.id.iv_quotes_img);
        shareButton = findViewById(R.id.iv_bg_img);
        shareLabel = findViewById(R.id.tv_share);
        quoteText = findViewById(R.id.txt_qoutes);
        saveView = findViewById(R.id.save_view);
        bannerAdContainer = findViewById(R.id.nativeBannerAdsVer);


        adManager = new AdManager(this);
        adManager.loadBannerAd(bannerAdContainer);

        loadQuotes();

        //  shuffling...
        Random rand = new Random();
        // The background is a random entry of AdConstants.sampleImageUrls; Glide shows the quotebg
        // drawable until the image loads and applies ImageTransform to it.
        int itmIndx = rand.nextInt(AdConstants.sampleImageUrls.length);
        String item = AdConstants.sampleImageUrls[itmIndx];
        com.bumptech.glide.Glide.with(getApplicationContext()).load(item)
                .placeholder(R.drawable.quotebg)
                .transform( new belnobex.ImageTransform(getApplicationContext()))
                .into(backgroundImage);

        shareLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture of saveView is posted to run 50 ms later on the main thread instead
                // of running inside the click handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shareQuoteImage(saveView);
                    }
                }, 50);

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRandomQuote();
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Text share: the url_shortner link goes in the subject and also opens the body,
                // with the already-quoted text on the next line.
                Uri appUri = Uri.parse(getResources().getString(R.string.url_shortner));

                String body = appUri + "\n" + quoteText.getText().toString();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, appUri);
                sendIntent.putExtra(Intent.EXTRA_TEXT, body);
                startActivity(Intent.createChooser(sendIntent, "Share To.."));
            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return true;
    }
    /**
     * Home acts like Back; the other known items go to a new MenuActions, and any other id falls
     * through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        MenuActions menuActions = new MenuActions(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.rate:
                menuActions.rateApp();
                return true;
            case R.id.EntApp:
                menuActions.moreEntertainmentApps();
                return true;
            case R.id.share:
                menuActions.shareApp();
                return true;
            case R.id.EduApp:
                menuActions.moreEducationApps();
                return true;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
