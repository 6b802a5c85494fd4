/*
 * Checks favourites across DualKannadaDetailActivity and DualKannadaFavouritListActivity, and the
 * daily word notification from DualAlarmReceiver. The first test marks a word as a favourite in
 * the detail screen, finds it in the list, and opens it again from there. It then unmarks the word
 * and resumes the list to see it emptied, with FavouriteStore carrying the change between screens.
 * The second test feeds the receiver a boot intent, then the intent of the alarm it scheduled, and
 * checks the posted notification.
 */
package com.eltefen.englishtokannadatranslator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.eltefen.englishtokannadatranslator.utils.DualAlarmReceiver;
import com.eltefen.englishtokannadtranslator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import database.FavouriteStore;
import models.SavedWord;

@RunWith(RobolectricTestRunner.class)
public class FavouritesAndNotificationTest {

    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void favouriteToggledInDetailShowsInListUntilTakenOut() {
        // The first search result for "water" is the entry opened in the detail screen.
        SavedWord water = new FavouriteStore(context).search("water").get(0);
        Intent open = new Intent(context, DualKannadaDetailActivity.class).putExtra("word", water);
        DualKannadaDetailActivity detail = Robolectric.buildActivity(DualKannadaDetailActivity.class, open).setup().get();
        CheckBox favourite = detail.findViewById(R.id.detailFavourite);
        // The click toggles the box; the checks further down show this marks the word as a
        // favourite.
        favourite.performClick();
        // Copy must put the entry's Kannada text on the clipboard.
        detail.findViewById(R.id.detailCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("ನೀರು", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ActivityController<DualKannadaFavouritListActivity> controller =
                Robolectric.buildActivity(DualKannadaFavouritListActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.favList);
        assertEquals(1, list.getAdapter().getCount());
        // Tapping the only row must open the detail screen with that SavedWord as the "word"
        // extra.
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        SavedWord listed = (SavedWord) next.getSerializableExtra("word");
        assertEquals("water", listed.text);

        detail = Robolectric.buildActivity(DualKannadaDetailActivity.class, next).setup().get();
        favourite = detail.findViewById(R.id.detailFavourite);
        // The detail screen must show the stored favourite state when it is opened again.
        assertTrue(favourite.isChecked());
        favourite.performClick();
        // Pausing and resuming the list makes it reload, so the removal shows up as no rows and a
        // visible empty view.
        controller.pause().resume();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.favEmpty).getVisibility());
    }

    @Test
    public void bootArmsAlarmWhoseFiringPostsNotification() {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        new DualAlarmReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The boot intent must schedule an alarm. The saved intent of its PendingIntent is
        // delivered back to a new receiver, as if the alarm had fired.
        Intent fired = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        new DualAlarmReceiver().onReceive(context, fired);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification must carry this title and open DualKannadaMainActivity
        // when tapped.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Today's new Words", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(DualKannadaMainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
