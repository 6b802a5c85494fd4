/*
 * Runs the app inside Robolectric against local ad and translation servers and prints where it
 * ends up. It points both clients at those servers, gives the device a random ANDROID_ID, creates
 * the manifest's content providers and launches the launcher activity. A loop then advances the
 * main looper in 250 ms steps, starting each in-app activity the app requests and finishing
 * activities roughly in the order the system would. Finally it prints the top activity's visible
 * texts and those of each showing dialog; the servers are stopped in every case.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltefen.englishtokannadatranslator.utils.TranslateClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import belnobex.ApiClient;
import stubserver.AdServer;
import stubserver.TranslateServer;

/**
 * The device's part of a start: Robolectric has created the manifest's Application; this creates the manifest's
 * content providers, launches the launcher activity, starts each activity that the app asks for as the system
 * would, lets the clock run until the app settles, and prints the resumed screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class Device {

    /**
     * 30 seconds of looper time: 120 steps of 250 ms.
     */
    static final int SETTLE_SECONDS = 30;

    @Test
    public void start() throws Exception {
        // The base URLs must be set before any activity is created, so the first requests already
        // go to the local servers.
        AdServer adServer = AdServer.start();
        TranslateServer translateServer = TranslateServer.start();
        ApiClient.baseUrl = adServer.baseUrl();
        TranslateClient.baseUrl = translateServer.baseUrl();
        try {
            // The ANDROID_ID below ORs in Long.MIN_VALUE, so the top bit is set and toHexString
            // always gives 16 hex digits.
            Application app = RuntimeEnvironment.getApplication();
            // every device has an id of its own
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID,
                    Long.toHexString(new Random().nextLong() | Long.MIN_VALUE));
            createProviders(app);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            List<ActivityController<? extends Activity>> stack = new ArrayList<>();
            stack.add(launch(launch));
            for (int step = 0; step < SETTLE_SECONDS * 4; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                // Real time for the server and network threads, whose callbacks the next idle step
                // then delivers.
                Thread.sleep(25);
                Intent next;
                while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                    ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                    // Intents without a component or for another package are only logged, since no
                    // such activity exists here.
                    if (next.getComponent() == null
                            || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                        System.out.println("(leaves the app: " + next + ")");
                        continue;
                    }
                    // Pause, launch, then stop mirrors the system order: the old screen pauses
                    // before the new one resumes and stops after it.
                    top.pause();
                    stack.add(launch(next));
                    top.stop();
                }
                // Finishing activities below the top are destroyed; the top is handled next so the
                // screen beneath can come back.
                for (int i = stack.size() - 2; i >= 0; i--) {
                    if (stack.get(i).get().isFinishing()) {
                        stack.remove(i).destroy();
                    }
                }
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                // A finishing top with a screen under it is torn down and the one under it
                // restarted; a lone finishing activity stays in the stack.
                if (top.get().isFinishing() && stack.size() > 1) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    stack.get(stack.size() - 1).restart().resume();
                }
            }
            Activity screen = stack.get(stack.size() - 1).get();
            System.out.println("SCREEN: " + screen.getClass().getName());
            printTexts(screen.getWindow().getDecorView(), "  ");
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    System.out.println("DIALOG: " + dialog.getClass().getName());
                    printTexts(dialog.getWindow().getDecorView(), "  ");
                }
            }
        } finally {
            adServer.stop();
            translateServer.stop();
        }
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("LAUNCH: " + type.getName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @SuppressWarnings("unchecked")
    static void createProviders(Application app) throws Exception {
        PackageInfo info = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
        // providers is null when the manifest declares none.
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
    }

    static void printTexts(View view, String indent) {
        // isShown also checks ancestors, so a hidden group skips its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }
}
