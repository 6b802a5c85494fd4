/*
 * Robolectric tests of the online translator, the language chooser and the conversation screen.
 * One TranslateServer per test serves both TranslateClient and ApiClient. The source and target
 * language, static fields of ChooseSelectActivity, are reset to English and Kannada before each
 * test because some tests change them. Translation results arrive asynchronously, so tests that
 * need them call waitFor, which polls a condition while draining the main looper, rather than
 * asserting at once.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltefen.englishtokannadatranslator.utils.TranslateClient;
import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import belnobex.ApiClient;
import database.FavouriteStore;
import models.SavedWord;
import stubserver.TranslateServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineTranslatorTest {

    private TranslateServer server;

    @Before
    public void startServer() throws Exception {
        server = TranslateServer.start();
        TranslateClient.baseUrl = server.baseUrl();
        ApiClient.baseUrl = server.baseUrl();
        // These fields are static and outlive a test, so each test starts from the same language
        // pair.
        ChooseSelectActivity.sourceLanguageCode = "en";
        ChooseSelectActivity.targetLanguageCode = "kn";
        ChooseSelectActivity.targetLanguageName = "Kannada";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Each pass checks the condition, fails with "timed out" once ten seconds have passed, sleeps
     * 20 ms so background work can progress, then idles the main looper so callbacks it posted
     * run. That gives at most about 500 passes.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The text is put under the given extra key; the tests use "headtranslation" and
     * "snapTranslate", each of which is checked to reach the screen.
     */
    private static ActivityController<DualKannadaOnlineTranslatorActivity> translator(String extra, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DualKannadaOnlineTranslatorActivity.class)
                .putExtra(extra, text);
        return Robolectric.buildActivity(DualKannadaOnlineTranslatorActivity.class, intent).setup();
    }

    @Test
    public void translatesTwoWordsAndSavesTheTranslation() throws Exception {
        // The targetLanguage label shows the name held in ChooseSelectActivity.targetLanguageName,
        // set to "Kannada" in startServer.
        DualKannadaOnlineTranslatorActivity activity = translator("headtranslation", "good morning").get();
        assertEquals("Kannada", ((TextView) activity.findViewById(R.id.targetLanguage)).getText().toString());
        TextView result = activity.findViewById(R.id.resultText);

        activity.findViewById(R.id.translateButton).performClick();
        // Any text in resultText ends the wait; the exact translation is checked next.
        waitFor(() -> result.getText().length() > 0);

        assertEquals("ಒಳ್ಳೆಯ ಬೆಳಿಗ್ಗೆ", result.getText().toString());
        boolean saved = false;
        FavouriteStore store = new FavouriteStore(activity);
        for (SavedWord word : store.search("good morning")) {
            // The |= keeps the flag true once any result of the search matches on text, meaning
            // and type "2", so other entries containing "good morning" do no harm.
            saved |= word.text.equals("good morning") && word.meaning.equals("ಒಳ್ಳೆಯ ಬೆಳಿಗ್ಗೆ") && "2".equals(word.type);
        }
        store.close();
        assertTrue("translation saved for search", saved);
    }

    @Test
    public void emptyTextAndFailedCallGiveToasts() throws Exception {
        // The "snapTranslate" extra fills inputText, as the next assertion checks.
        DualKannadaOnlineTranslatorActivity activity = translator("snapTranslate", "hello").get();
        EditText input = activity.findViewById(R.id.inputText);
        assertEquals("hello", input.getText().toString());

        // the service has no words for English to French and refuses
        ChooseSelectActivity.targetLanguageCode = "fr";
        // The target code is changed after the activity was built, so the click must read the
        // static field at click time for the "fr" request to be sent.
        activity.findViewById(R.id.translateButton).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());

        // Whitespace-only input gets its toast without any wait, so the check runs at once.
        // resultText stays empty because the earlier failed call wrote nothing.
        input.setText("  ");
        activity.findViewById(R.id.translateButton).performClick();
        assertEquals("Please enter text to translate", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) activity.findViewById(R.id.resultText)).getText().toString());
    }

    @Test
    public void chosenTargetLanguageShowsOnReturn() {
        ActivityController<DualKannadaOnlineTranslatorActivity> controller = translator("headtranslation", "");
        controller.get().findViewById(R.id.targetLanguage).performClick();
        Intent chooseIntent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChooseSelectActivity.class.getName(), chooseIntent.getComponent().getClassName());
        // The "translate" extra "to" tells the chooser which side is being picked; the chosen code
        // then lands in targetLanguageCode.
        assertEquals("to", chooseIntent.getStringExtra("translate"));

        // The translator is paused while the chooser runs and resumed afterwards, so the label
        // check below shows that the translator refreshes on resume.
        controller.pause();
        ChooseSelectActivity chooser = Robolectric.buildActivity(ChooseSelectActivity.class, chooseIntent).setup().get();
        ((EditText) chooser.findViewById(R.id.searchEdt)).setText("telu");
        ListView list = chooser.findViewById(R.id.langList);
        // Typing "telu" filters the language list down to one row, which is then clicked with the
        // adapter's own row view.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertTrue(chooser.isFinishing());

        controller.resume();
        assertEquals("te", ChooseSelectActivity.targetLanguageCode);
        assertEquals("Telugu", ((TextView) controller.get().findViewById(R.id.targetLanguage)).getText().toString());
    }

    @Test
    public void conversationTurnsAreTranslatedAndListedInOrder() throws Exception {
        ConversationActivity activity = Robolectric.buildActivity(ConversationActivity.class).setup().get();
        ListView turns = activity.findViewById(R.id.conversationList);

        ((EditText) activity.findViewById(R.id.englishInput)).setText("hello friend");
        activity.findViewById(R.id.englishButton).performClick();
        ((EditText) activity.findViewById(R.id.kannadaInput)).setText("ನೀರು ಕೊಡು");
        activity.findViewById(R.id.kannadaButton).performClick();
        // A row only holds a newline once its translation has been appended, so the wait ends when
        // both turns are translated, whichever finishes first.
        waitFor(() -> turns.getAdapter().getCount() == 2
                && turns.getAdapter().getItem(0).toString().contains("\n")
                && turns.getAdapter().getItem(1).toString().contains("\n"));

        // Rows stay in the order the turns were entered. Each row holds the source line, then the
        // translated line with the other language's label.
        assertEquals("English: hello friend\nKannada: ನಮಸ್ಕಾರ ಸ್ನೇಹಿತ", turns.getAdapter().getItem(0));
        assertEquals("Kannada: ನೀರು ಕೊಡು\nEnglish: water give", turns.getAdapter().getItem(1));
    }
}
