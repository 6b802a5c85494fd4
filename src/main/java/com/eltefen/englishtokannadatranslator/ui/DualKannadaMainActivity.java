/*
 * Drives the app's home screen. onCreate binds the views, starts the ad SDKs and AdManager, and
 * opens the bundled word database. It then calls setupSearchList, setupBottomNavigation,
 * setupExitDialog and checkRateCounter in that order: the search listeners query db, and the exit
 * dialog loads its ad through adManager. Typing in the toolbar search box swaps the scroll view of
 * feature tiles for a list of database matches, and tapping a match opens an offline or an online
 * detail screen depending on the word's type. Tiles and buttons route through the shared onClick
 * switch or their own listeners to other screens, and several of these also request an
 * interstitial ad.
 */
package com.eltefen.englishtokannadatranslator.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.eltefen.englishtokannadatranslator.customutil.adsclass.CustomAdUtility;
import com.eltefen.englishtokannadatranslator.utils.AdManager;
import com.eltefen.englishtokannadatranslator.utils.MenuActions;
import com.eltefen.englishtokannadatranslator.utils.DualAlarmReceiver;
import com.eltefen.englishtokannadatranslator.utils.NotificationHelper;
import com.eltefen.englishtokannadatranslator.utils.PreferenceHelper;
import com.eltefen.englishtokannadtranslator.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapters.FavouriteWordAdapter;

import belnobex.AppLog;
import database.FavouriteStore;
import models.SavedWord;

/**
 * Implements View.OnClickListener so the four feature tiles and their four buttons, registered in
 * onCreate, share one switch in onClick instead of separate listeners.
 */
public class DualKannadaMainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code passed to startActivityForResult for the speech recognizer; onActivityResult
     * only reads results when the returned code equals it.
     */
    public static final int VOICE_RECOGNITION_RESULT_CODE = 100;

    /**
     * Toolbar search box, the single text source for search filtering, the online translator
     * hand-off, voice results and the back-button check.
     */
    EditText edt;

    /**
     * Backing list of the first, empty adapter; from the first keystroke the adapter is replaced,
     * so search results never go into this list.
     */
    List<SavedWord> list;
    /**
     * Created in onCreate before setupSearchList, whose listeners use it for searching, and also
     * used by openWordOfDay for the random word.
     */
    FavouriteStore db;
    /**
     * Current list adapter; reassigned on each search so item clicks read from the latest result
     * set.
     */
    FavouriteWordAdapter adapter;
    ListView wordlist;
    ImageView mic, clear;
    BottomNavigationView bottomNavigationView;
    TextView conversionIcon;
    LinearLayout camera;
    LinearLayout gallery;
    LinearLayout layoutForPhrasehes;
    LinearLayout favScreen;
    LinearLayout shareScreen;
    LinearLayout rateScreen;
    LinearLayout morescreen;
    LinearLayout layoutForOnlineTranslate;
    LinearLayout layoutForQuote;
    LinearLayout layoutForWordOfDay;
    LinearLayout layoutForConversion;
    Button btn_conv, btn_quote, btn_oline;
    Button btn_word;
    FloatingActionButton share, more, rate;
    ScrollView scroll_view;
    /**
     * Built once by setupExitDialog and reused; it is null until then, which onBackPressed checks
     * for.
     */
    Dialog exitDialog;
    FrameLayout adsBanner;
    /**
     * Created early in onCreate because setupExitDialog, the click handlers and onStart all call
     * into it.
     */
    AdManager adManager;
    FrameLayout adplaceholder_main, adplaceholder_sec;


    /**
     * Wires the search toolbar: the list starts hidden, text changes run database searches, and
     * item clicks, clear, mic and the learn-English line are hooked up here. It must run after
     * onCreate has found mic, clear, scroll_view and conversionIcon and created db, since these
     * listeners dereference those fields.
     */
    private void setupSearchList() {

        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar before its search field is looked up inside it.
        setSupportActionBar(toolbar);

        // list view
        wordlist = findViewById(R.id.wordList);
        // Hidden until text is typed; the scroll view of feature tiles is shown in its place.
        wordlist.setVisibility(View.GONE);
        list = new ArrayList<>();

        adapter = new FavouriteWordAdapter(list, getApplicationContext());
        wordlist.setAdapter(adapter);
        // Lets the ListView filter by typed text when its adapter supports it; the results shown
        // here come from the database query in afterTextChanged.
        wordlist.setTextFilterEnabled(true);

        RelativeLayout fbAdLayout = findViewById(R.id.fbad);

        edt = toolbar.findViewById(R.id.searchEdt);

        edt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even one character, runs a fresh query and swaps the tiles
                // for the result list; for example typing "ca" calls db.search("ca") and lists its
                // matches. Clearing the box to empty restores the tiles and hides the clear icon.
                if (s.length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                    scroll_view.setVisibility(View.GONE);
                    wordlist.setVisibility(View.VISIBLE);
                    List<SavedWord> filterlist = db.search(s.toString());

                    // A new adapter is built per query instead of refilling list, and the field is
                    // reassigned so the item click listener reads from these same results.
                    adapter = new FavouriteWordAdapter(filterlist, getApplicationContext());
                    wordlist.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                } else {
                    wordlist.setVisibility(View.GONE);
                    scroll_view.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                }
            }
        }); // list view data click listener
        wordlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
                // Reads from the adapter field, which holds the latest search results, so the
                // position matches the row that was tapped.
                final SavedWord word = (SavedWord) adapter.getItem(position);
                // Words whose type is empty, "0" or "1" open the offline detail screen with the
                // word and its text; any other type opens the online detail screen with only the
                // word object.
                if (TextUtils.isEmpty(word.type) || word.type.equals("0") || word.type.equals("1"))
                    startActivity(new Intent(DualKannadaMainActivity.this,DualKannadaDetailActivity.class).putExtra("word", word).putExtra("worddemo", word.text));

                else
                    startActivity(new Intent(DualKannadaMainActivity.this, DualKannadaOnlineDetailActivity.class).putExtra("word", word));
            }
        });

        // clear edit text
        clear.setOnClickListener(v -> edt.setText(""));

        // for speech

        mic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSpeech();

            }


            // Asks the system recognizer for free-form speech in the device's default locale; the
            // transcription comes back through onActivityResult under
            // VOICE_RECOGNITION_RESULT_CODE.
            private void startSpeech() {
                Intent speaker = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                speaker.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speaker.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
                speaker.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
                // Devices without a speech recognizer throw ActivityNotFoundException here, which
                // is turned into a short toast instead of a crash.
                try {
                    startActivityForResult(speaker, VOICE_RECOGNITION_RESULT_CODE);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
                }
            }
        });


        // The learn-English line opens the same sentences screen as the phrases tile does through
        // openSentences.
        conversionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DualKannadaMainActivity.this, DualSentencesActivity.class));
                adManager.showInterstitial();

            }
        });
    }

    /**
     * Shared handler for the tiles and buttons registered in onCreate; each tile and its button
     * fall into the same case, so both open the same screen. Ids not listed match no case and do
     * nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.llConversion:
            case R.id.btnConversion:
                // The new screen is started first and the interstitial is requested right after
                // it.
                startActivity(new Intent(DualKannadaMainActivity.this, ConversationActivity.class));
                adManager.showInterstitial();
                break;

            case R.id.btnOnline:
            case R.id.llOnlineTranslate:
                openOnlineTranslator();
                break;

            case R.id.llWordDay:
            case R.id.btnWordDay:
                openWordOfDay();
                break;

            case R.id.llQuote:
            case R.id.btnQuote:
                startActivity(new Intent(DualKannadaMainActivity.this, DualQuoteActivity.class));
                adManager.showInterstitial();
                break;
        }
    }


    /**
     * Opens the scanner in camera mode only if camera and storage-read permissions are both
     * already granted. Otherwise it requests them, and the user must tap again after granting,
     * since onRequestPermissionsResult only shows a toast.
     */
    public void openCameraScan() {
        int cameraPermission = ContextCompat.checkSelfPermission(DualKannadaMainActivity.
                this, android.Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(DualKannadaMainActivity.
                this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(DualKannadaMainActivity.this, DualKannadaScanActivity.class);
            // The "data" extra carries "camera" here and "gallery" in openGalleryScan; it is the
            // only difference between the two intents.
            intent.putExtra("data", "camera");
            startActivity(intent);

        } else {
            requestCameraPermissions();
        }
    }

    /**
     * Checks the same two permissions as openCameraScan before opening the scanner with the
     * gallery source.
     */
    public void openGalleryScan() {
        int cameraPermission = ContextCompat.checkSelfPermission(DualKannadaMainActivity.
                this, Manifest.permission.CAMERA);
        int storagePermission = ContextCompat.checkSelfPermission(DualKannadaMainActivity.
                this, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED && storagePermission == PackageManager.PERMISSION_GRANTED) {

            Intent intent = new Intent(DualKannadaMainActivity.this, DualKannadaScanActivity.class);
            intent.putExtra("data", "gallery");
            startActivity(intent);


        } else {
            requestCameraPermissions();
        }
    }

    /**
     * Hands the current search text to the online translator under "headtranslation", so whatever
     * was typed or dictated carries over; an empty box passes an empty string.
     */
    public void openOnlineTranslator() {

        Intent intent = new Intent(DualKannadaMainActivity.this, DualKannadaOnlineTranslatorActivity.class)
                .putExtra("headtranslation", edt.getText().toString());
        intent.putExtra("headtranslation", edt.getText().toString());
        startActivity(intent);
        adManager.showInterstitial();
    }

    /**
     * Counts activity creations in preferences and shows the rate dialog when the stored count
     * equals the rate_counter string resource, then resets the count to zero. Example: with
     * rate_counter "5", the fifth call reads after == 5, shows the dialog and stores 0, so the
     * cycle starts over. The resource must parse as an int, or Integer.parseInt throws.
     */
    public void checkRateCounter(Activity mContext) {

        int rateCount = PreferenceHelper.getPrefInt(PreferenceHelper.rateCounterKey);
        rateCount += 1;

        AppLog.debug("Rate Counter : ", rateCount + "");
        PreferenceHelper.putPrefInt(PreferenceHelper.rateCounterKey, rateCount);

        // Reads the value back instead of reusing rateCount, so the comparison uses what the
        // preference actually stored.
        int after = PreferenceHelper.getPrefInt(PreferenceHelper.rateCounterKey);
        int rateAfter = Integer.parseInt(getResources().getString(R.string.rate_counter));

        if (after == rateAfter) {
            showRateDialog(mContext);
            PreferenceHelper.putPrefInt(PreferenceHelper.rateCounterKey, 0);
        }

    }

    /**
     * Requests at most one permission per call: camera first with code 100, then storage-read with
     * code 10 only once camera is granted. Below API 23 nothing is requested, because permissions
     * are granted at install. Code 100 equals VOICE_RECOGNITION_RESULT_CODE but arrives through a
     * different callback.
     */
    public void requestCameraPermissions() {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 100);
                else if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.
                        PERMISSION_DENIED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 10);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Each menu item starts its screen and returns true so the item shows as selected; the
     * settings item runs the rate flow through MenuActions.
     */
    public void setupBottomNavigation() {
        // Handle navigation item selection
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.action_favorites:
                    startActivity(new Intent(DualKannadaMainActivity.this, DualKannadaFavouritListActivity.class));
                    break;
                case R.id.action_online:
                    openOnlineTranslator();
                    break;
                case R.id.action_setting:
                    new MenuActions(DualKannadaMainActivity.this).rateApp();
                    break;
            }
            return true;
        });
    }

    /**
     * Skips showing while the activity is finishing and swallows BadTokenException, which the
     * window manager throws when the activity's window token is no longer valid.
     */
    public void showExitDialog() {
        try {
            if (!isFinishing()) {
                exitDialog.show();
            }
        } catch (WindowManager.BadTokenException ignored) {

        }
    }

    public void openSentences() {
        startActivity(new Intent(DualKannadaMainActivity.this, DualSentencesActivity.class));
        adManager.showInterstitial();
    }

    /**
     * Builds a fresh non-cancelable dialog on each call, so the user must tap either the rate
     * button, which opens the app's store page by package name, or the no-way button, which only
     * dismisses it.
     */
    public void showRateDialog(Activity mContext) {
        final Dialog dialog = new Dialog(mContext);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestWindowFeature has to come before setContentView; once content is set, requesting
        // a window feature throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.rate_dialog);

        TextView rate = dialog.findViewById(R.id.iv_rate_now);
        rate.setOnClickListener(v -> {
            dialog.dismiss();
            final String appName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        });
        TextView noWay = dialog.findViewById(R.id.iv_noway);
        noWay.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Builds the exit dialog once during onCreate for showExitDialog to reuse, cancelable with
     * back. The exit button closes every activity in this task's affinity through finishAffinity,
     * the fit view opens the store page, and an exit ad is loaded into the dialog's frame, so
     * adManager must already exist.
     */
    public void setupExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(true);
        exitDialog.setContentView(R.layout.exit_dialog);

        // ad banner
        FrameLayout adLayout = exitDialog.findViewById(R.id.dialog_adsExit);

        // exit button
        View exit = exitDialog.findViewById(R.id.iv_exit);

        // close button
        View close = exitDialog.findViewById(R.id.iv_close);
        close.setOnClickListener(view -> exitDialog.dismiss());

        exit.setOnClickListener(v -> {
            exitDialog.dismiss();
            finishAffinity();

        });
        exitDialog.findViewById(R.id.fit).setOnClickListener(v -> {
            exitDialog.dismiss();
            final String appName = getPackageName();
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
        });
        adManager.loadExitAd(adLayout);
    }

    /**
     * Pulls a random word from the database and opens the offline detail screen with "wod" set to
     * true. It needs randomWord to return a word, since word.text is read right away.
     */
    public void openWordOfDay() {
        SavedWord word = db.randomWord();
        startActivity(new Intent(DualKannadaMainActivity.this, DualKannadaDetailActivity.class).putExtra("word", word).putExtra
                ("worddemo", word.text).putExtra("wod", true));

        adManager.showInterstitial();
    }

    /**
     * Handles only successful speech results: the first transcription, which the recognizer ranks
     * highest, replaces the search text. That replacement fires the TextWatcher search, and the
     * cursor is then moved to the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == VOICE_RECOGNITION_RESULT_CODE && resultCode == RESULT_OK && null != data) {
            ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            edt.setText(results.get(0));
            edt.setSelection(edt.getText().length());
        }
    }

    /**
     * Back first clears a non-empty search, which restores the tiles, then closes an open exit
     * dialog, and otherwise shows the exit dialog, so back never finishes the activity directly.
     */
    @Override
    public void onBackPressed() {
        if (edt.getText().toString().length() > 0) {
            edt.setText("");
        } else if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        } else {
            showExitDialog();
        }
    }

    /**
     * Order matters here: adManager must exist before any ad load or setupExitDialog, and db must
     * be created before setupSearchList, whose listeners query it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, initializationStatus -> {
        });

        AudienceNetworkAds.initialize(getApplicationContext());
//Create instance of AdManager
        adManager = new AdManager(DualKannadaMainActivity.this);

        // The ANDROID_ID is hashed with md5Hex and upper-cased only to be logged under "device".
        String android_id = Settings.Secure.getString(DualKannadaMainActivity.this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String deviceId = md5Hex(android_id).toUpperCase();
        AppLog.logValue("device", deviceId);

        AudienceNetworkAds.initialize(getApplicationContext());

        RelativeLayout rel = findViewById(R.id.relative);


        mic = findViewById(R.id.image_voice);

        // get the bottom nav
        bottomNavigationView = findViewById(R.id.bottom_navigation);

        TextView cameratxt = findViewById(R.id.cameraTxt);
        TextView gallerytxt = findViewById(R.id.photoTxt);

        // main scrollView
        scroll_view = findViewById(R.id._scroll_view);

        // get the clearIcon
        clear = findViewById(R.id.image_clear);

        // ads banner
        adsBanner = findViewById(R.id.bannerAds);

        // intialize the buttons

        // camera button
        camera = findViewById(R.id.llcamera_scan);

        // gallery button
        gallery = findViewById(R.id.llgallery_scan);

        // phrasehes
        layoutForPhrasehes = findViewById(R.id.ll_phrashes);

        // floating buttons
        share = findViewById(R.id.fbShare);
        more = findViewById(R.id.fbMore);
        rate = findViewById(R.id.fbRate);


        // share screen
        shareScreen = findViewById(R.id.llShare);

        // rate screen
        rateScreen = findViewById(R.id.llRate);

        // more screen
        morescreen = findViewById(R.id.llMore);

        // online translate
        layoutForOnlineTranslate = findViewById(R.id.llOnlineTranslate);

        // layoutForQuote
        layoutForQuote = findViewById(R.id.llQuote);

        // layoutForWordOfDay
        layoutForWordOfDay = findViewById(R.id.llWordDay);

        // layoutForConversion
        layoutForConversion = findViewById(R.id.llConversion);


        // buttons
        btn_word = findViewById(R.id.btnWordDay);
        btn_conv = findViewById(R.id.btnConversion);
        btn_oline = findViewById(R.id.btnOnline);
        btn_quote = findViewById(R.id.btnQuote);

        // set listener
        layoutForQuote.setOnClickListener(this);
        layoutForOnlineTranslate.setOnClickListener(this);
        layoutForWordOfDay.setOnClickListener(this);
        layoutForConversion.setOnClickListener(this);
        btn_quote.setOnClickListener(this);
        btn_word.setOnClickListener(this);
        btn_oline.setOnClickListener(this);
        btn_conv.setOnClickListener(this);

        // learn english
        conversionIcon = findViewById(R.id.llLearnEnglishLine);


        CustomAdUtility.checkVersionCode(this);
        //ads
        adplaceholder_main = findViewById(R.id.fl_adplaceholder_main);
        adplaceholder_sec = findViewById(R.id.fl_adplaceholder_sec);
        // Load and preload ads
        adManager.loadBanner(adsBanner);
        adManager.loadPlaceholderAd(adplaceholder_main);
        adManager.loadPlaceholderAd(adplaceholder_sec);
        adManager.loadAppOpenAd();
        adManager.preloadAds();
        adManager.loadNativeAd();
        adManager.loadRewardedAd();
        adManager.loadNativeAd();
        adManager.loadInterstitialAd();

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCameraScan();
            }
        });
        // gallery onclick listner
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGalleryScan();
            }
        });

        // phrasehes listner
        layoutForPhrasehes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSentences();

            }
        });

        // favourite button
        favScreen = findViewById(R.id.ll_fav);
        favScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DualKannadaMainActivity.this, DualKannadaFavouritListActivity.class));


            }
        });


        // share on click
        shareScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).shareApp();
            }
        });


        morescreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).moreApps();
            }
        });

        // rate onclick listner
        rateScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).rateApp();
            }
        });


        // share listner
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).shareApp();
            }
        });

        // rate listner
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).rateApp();
            }
        });
        // more listner
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MenuActions(DualKannadaMainActivity.this).moreApps();
            }
        });


        // create the database
        db = new FavouriteStore(getApplicationContext());
        try {
            // An IOException from creating the database is only printed, and startup continues
            // into setupSearchList regardless.
            db.createDatabase();

            // Logs whether the store holds any words, as a check that creation worked.
            Log.d("db", "=>" + db.hasWords());
        } catch (IOException e) {
            e.printStackTrace();
        }

        setupSearchList();

        setupBottomNavigation();

        setupExitDialog();

        // Runs on every onCreate, so the rate counter also counts re-creations after configuration
        // changes such as rotation.
        checkRateCounter(DualKannadaMainActivity.this);

        NotificationHelper.scheduleDailyAlarm(this, DualAlarmReceiver.class, 9, 30);

    }

    /**
     * Reports the outcome with a toast for the codes used by requestCameraPermissions, 100 for
     * camera and 10 for storage. An empty grantResults, which happens when the request is
     * interrupted, counts as denied.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "STORAGE permission granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "STORAGE permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Hex-encodes the MD5 digest of the message's bytes in the default charset as 32 lowercase
     * characters. Masking with 0xFF widens each signed byte to 0–255, so -1 prints as "ff" rather
     * than "ffffffff". Returns an empty string if MD5 is unavailable.
     */
    private String md5Hex(String message) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message.getBytes());
            byte[] digest = md.digest();
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                hex.append(String.format("%02x", 0xFF & digest[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Requests an app-open ad each time the activity becomes visible, on top of the request in
     * onCreate, so returning from another screen or from the background starts another load.
     */
    @Override
    protected void onStart() {
        super.onStart();
        adManager.loadAppOpenAd();
    }
}
