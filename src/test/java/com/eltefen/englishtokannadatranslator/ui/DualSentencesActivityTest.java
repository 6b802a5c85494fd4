/*
 * Checks two actions of DualSentencesActivity against a local AdServer that is started and stopped
 * around each test. Tapping the "Travel" category in the grid must open CategorySentencesDialog
 * with that category's sentences. The toolbar's share item must send text that ends with this
 * app's store address.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.eltefen.englishtokannadtranslator.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import adapters.SentenceCategoryAdapter;
import belnobex.ApiClient;
import dialogs.CategorySentencesDialog;
import stubserver.AdServer;

@RunWith(RobolectricTestRunner.class)
public class DualSentencesActivityTest {

    AdServer server;
    DualSentencesActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AdServer.start();
        ApiClient.baseUrl = server.baseUrl();
        activity = Robolectric.buildActivity(DualSentencesActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void tappingACategoryShowsItsSentencesInTheDialog() {
        GridView grid = activity.findViewById(R.id.gridwordLayout);
        SentenceCategoryAdapter categories = (SentenceCategoryAdapter) grid.getAdapter();
        int travel = -1;
        // Finds the position of the "Travel" category. If the name repeats, the last match wins,
        // and -1 means it was not found.
        for (int i = 0; i < categories.getCount(); i++) {
            if (categories.getItem(i).getCategory().equals("Travel")) {
                travel = i;
            }
        }
        assertTrue(travel >= 0);

        // Item click with no view and the position used as the id; idling the main looper lets the
        // dialog's fragment transaction run.
        grid.performItemClick(null, travel, travel);
        shadowOf(Looper.getMainLooper()).idle();

        CategorySentencesDialog dialog = null;
        // The dialog is found by type among the activity's fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CategorySentencesDialog) {
                dialog = (CategorySentencesDialog) fragment;
            }
        }
        assertTrue(dialog.getDialog().isShowing());
        ListView list = dialog.getView().findViewById(R.id.lv_sentences);
        ListAdapter sentences = list.getAdapter();
        // The Travel category is expected to hold four sentences, the first starting with the bus
        // stand question followed by " - ".
        assertEquals(4, sentences.getCount());
        assertTrue(sentences.getItem(0).toString().startsWith("Where is the bus stand? - "));
    }

    @Test
    public void optionsMenuItemRunsMenuAction() {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Idling first lets the toolbar menu be built before the share item is invoked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.share, 0));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with "details?id=" and this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }
}
