/*
 * Robolectric tests of the main word screen. Before each test a fresh AdServer is started,
 * ApiClient is pointed at it and the secure Android id is fixed; after the test the server is
 * stopped. Each test launches DualKannadaMainActivity and drives it through its views, then checks
 * what follows: adapter contents, started intents, scheduled alarms, dialogs and preference
 * values. The helpers share one pattern: change something, drain the main looper so posted work
 * runs, then read the views or take the next started intent.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtokannadatranslator.utils.DualAlarmReceiver;
import com.eltefen.englishtokannadatranslator.utils.PreferenceHelper;
import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import belnobex.ApiClient;
import belnobex.RemoteConfig;
import database.FavouriteStore;
import models.SavedWord;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenWordsTest {

    AdServer server;

    @Before
    public void startServer() throws Exception {
        // ApiClient.baseUrl is a static field, so it is pointed at this test's server before any
        // activity is built and makes a call.
        server = AdServer.start();
        ApiClient.baseUrl = server.baseUrl();
        // Gives Settings.Secure.ANDROID_ID a fixed value before any screen reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3c9a0e12b47d68");
    }

    @After
    public void stopServer() {
        // @After runs even when an assertion failed, so each test's server is shut down.
        server.stop();
    }

    private DualKannadaMainActivity launch() {
        // setup() runs create, start, post-create, resume and visible. Idling the main looper
        // afterwards runs anything the activity posted during those steps before the test reads
        // its views.
        DualKannadaMainActivity activity = Robolectric.buildActivity(DualKannadaMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private ListView search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.searchEdt)).setText(text);
        // Idling lets the work triggered by the text change finish, so the returned list already
        // reflects the new query.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.wordList);
    }

    private SavedWord tap(Activity activity, ListView list, int position, Class<?> screen) {
        // With a null view and id 0 this calls the list's item click listener for that position.
        // getNextStartedActivity removes the intent it returns, so each tap consumes one started
        // intent.
        list.performItemClick(null, position, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // This fails the test if the row opens a screen other than the expected one, so the caller
        // learns which detail screen handles that kind of row.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return (SavedWord) intent.getSerializableExtra("word");
    }

    @Test
    public void searchListsMatchesClearsAndOpensDetails() {
        DualKannadaMainActivity activity = launch();
        ListView list = search(activity, "good");
        assertEquals(View.VISIBLE, list.getVisibility());
        // While a query is shown, the word list and the _scroll_view content swap visibility.
        assertEquals(View.GONE, activity.findViewById(R.id._scroll_view).getVisibility());
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("good", ((SavedWord) list.getAdapter().getItem(0)).text);
        // Position 1 is the second of the three "good" matches; position 0 is the exact word
        // "good".
        SavedWord word = tap(activity, list, 1, DualKannadaDetailActivity.class);
        assertEquals("good morning", word.text);
        assertEquals("ಶುಭೋದಯ", word.meaning);

        list = search(activity, "thank you");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ಧನ್ಯವಾದಗಳು", ((SavedWord) list.getAdapter().getItem(0)).meaning);

        // "zebra" has no entry yet, so the adapter is empty. Two steps below, the same query finds
        // the row saved in between.
        assertEquals(0, search(activity, "zebra").getAdapter().getCount());

        // Clearing the field reverses the swap: the list is hidden and the scroll view is shown
        // again.
        activity.findViewById(R.id.image_clear).performClick();
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id._scroll_view).getVisibility());

        // A row saved with type "2", the type the online translator test also expects for saved
        // translations, opens DualKannadaOnlineDetailActivity rather than
        // DualKannadaDetailActivity.
        new FavouriteStore(activity).saveTranslation("zebra crossing", "ಜೀಬ್ರಾ ದಾಟು", "2");
        list = search(activity, "zebra");
        assertEquals("ಜೀಬ್ರಾ ದಾಟು", tap(activity, list, 0, DualKannadaOnlineDetailActivity.class).meaning);
    }

    @Test
    public void wordOfTheDayOpensItsDetail() {
        DualKannadaMainActivity activity = launch();
        activity.findViewById(R.id.btnWordDay).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue(intent.getBooleanExtra("wod", false));
        SavedWord word = (SavedWord) intent.getSerializableExtra("word");
        // The detail screen is built from the very intent the main screen started, so the "wod"
        // flag and the "word" extra are what drive its title, word and meaning.
        Activity detail = Robolectric.buildActivity(DualKannadaDetailActivity.class, intent).setup().get();
        assertEquals("Word of the Day", ((TextView) detail.findViewById(R.id.detailTitle)).getText().toString());
        assertEquals(word.text, ((TextView) detail.findViewById(R.id.detailWord)).getText().toString());
        assertEquals(word.meaning, ((TextView) detail.findViewById(R.id.detailMeaning)).getText().toString());
    }

    @Test
    public void voiceResultFillsSearchField() {
        DualKannadaMainActivity activity = launch();
        activity.findViewById(R.id.image_voice).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Collections.singletonList("water")));
        // receiveResult delivers the RESULT_OK result list with "water" to the activity's result
        // handler, as if speech recognition had answered. Idling then runs the search that the
        // filled field triggers.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("water", ((EditText) activity.findViewById(R.id.searchEdt)).getText().toString());
        assertEquals("ನೀರು", ((SavedWord) ((ListView) activity.findViewById(R.id.wordList)).getAdapter().getItem(0)).meaning);
    }

    @Test
    public void startArmsDailyAlarmAtNineThirty() {
        launch();
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        // Calendar.getInstance uses the JVM's default time zone, so the trigger time is checked as
        // local 9:30.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));
        // The alarm's PendingIntent must target DualAlarmReceiver; the daily interval is checked
        // above.
        assertEquals(DualAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rateDialogAtCounterThenExitDialogOnBack() {
        int rateAfter = Integer.parseInt(RuntimeEnvironment.getApplication().getString(R.string.rate_counter));
        // The counter starts two below the threshold read from R.string.rate_counter. For example,
        // with a threshold of 5 the stored value is 3: the first launch shows no dialog, and the
        // second shows it and leaves the counter at 0.
        PreferenceHelper.putPrefInt(PreferenceHelper.rateCounterKey, rateAfter - 2);
        launch();
        assertNull(ShadowDialog.getLatestDialog());

        DualKannadaMainActivity activity = launch();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals(0, PreferenceHelper.getPrefInt(PreferenceHelper.rateCounterKey));
        // Clicking "rate now" dismisses the dialog and starts a VIEW intent whose data ends with
        // "id=" followed by the app's package name.
        rate.findViewById(R.id.iv_rate_now).performClick();
        assertFalse(rate.isShowing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=" + activity.getPackageName()));

        search(activity, "water");
        // The first back press with text in the field only clears the search. The second, with an
        // empty field, shows the exit dialog, whose iv_exit button finishes the activity.
        activity.onBackPressed();
        assertEquals("", ((EditText) activity.findViewById(R.id.searchEdt)).getText().toString());
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.iv_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void menuButtonsShareAndOpenMoreApps() {
        DualKannadaMainActivity activity = launch();
        // The key is set after launch, so the test shows that llMore reads it when clicked rather
        // than at startup.
        RemoteConfig.putString(RemoteConfig.MORE_APPS_KEY, "https://play.google.com/store/apps/developer?id=Tester");
        activity.findViewById(R.id.llMore).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Tester",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.fbShare).performClick();
        // The started intent carries the SEND intent in EXTRA_INTENT, as Intent.createChooser
        // builds it, so the share intent is unwrapped before it is checked.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }
}
