/*
 * Checks the settings screen opened from the list's settings button. Choosing the second language
 * finishes settings with result code 5. Handing that result back to MainActivity recreates it in
 * Korean, and choosing the first language again brings back English. Choosing the third theme
 * stores "dark", turns on night mode and keeps settings open. Each link row sends an intent with
 * the expected action and target. The helpers share one sequence: openSettings captures the intent
 * started for a result, settings builds the activity from that same intent, and pick opens a row's
 * list dialog, checks one item and confirms it.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.internal.list.DialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Collection;

import common.utils.DimensionUtils;
import lifecycle.ActivityTracker;

/** Issue 10: the settings screen, opened from the list, changes the language and theme and opens the links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /** Opens the settings from the list screen's settings button; returns the intent it sent. */
    static Intent openSettings(MainActivity main) {
        ((MainFragment) main.currentFragment()).getBinding().settingsButton.performClick();
        // Takes the intent Robolectric recorded for the result request; callers reuse it, because
        // receiveResult is matched to the request by this intent.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static SettingActivity settings(Intent intent) {
        // Building from the captured intent ties the settings activity to the request that
        // MainActivity made.
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    private static void pick(SettingActivity settings, String row, int index) {
        TestSupport.click(settings.getWindow().getDecorView(), row);
        MaterialDialog dialog = TestSupport.latestDialog();
        ((DialogAdapter<?, ?>) DialogListExtKt.getListAdapter(dialog)).checkItems(new int[]{index});
        TestSupport.press(dialog, WhichButton.POSITIVE);
    }

    private static String language(Context context) {
        // Only the first locale of the configuration is compared.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void secondLanguageRecreatesTheAppInIt() {
        MainActivity main = TestSupport.startPastIntro();
        Intent intent = openSettings(main);
        SettingActivity settings = settings(intent);
        pick(settings, "Language", 1);
        assertTrue(settings.isFinishing());
        // The result code is 5 after a language change; MainActivity only reacts once
        // receiveResult delivers it.
        assertEquals(5, shadowOf(settings).getResultCode());

        // Robolectric does not deliver the result by itself, so the test passes it to MainActivity
        // with the original request intent.
        shadowOf(main).receiveResult(intent, 5, new Intent());
        TestSupport.idle();
        // After recreation the tracker's current activity is a new MainActivity, not the one
        // started earlier.
        Activity recreated = ActivityTracker.INSTANCE.currentActivity();
        assertTrue(recreated instanceof MainActivity && recreated != main);
        assertEquals("ko", language(recreated));
        // The application context changes language too, not only the recreated activity.
        assertEquals("ko", language(ApplicationProvider.getApplicationContext()));
    }

    /** Issue 21: the list header turns Korean, the settings show 언어, and English comes back. */
    @Test
    public void koreanShowsOnScreenAndEnglishComesBack() {
        MainActivity main = TestSupport.startPastIntro();
        // Each step holds the row label in the current language, the index to pick and the
        // expected list header. The second step finds its row by the Korean label, which proves
        // the settings screen itself turned Korean.
        String[][] steps = {{"Language", "1", "모든 레시피"}, {"언어", "0", "All notes"}};
        for (String[] step : steps) {
            Intent intent = openSettings(main);
            pick(settings(intent), step[0], Integer.parseInt(step[1]));
            shadowOf(main).receiveResult(intent, 5, new Intent());
            TestSupport.idle();
            // Each language change replaces MainActivity, so the next openSettings must use the
            // live instance.
            main = (MainActivity) ActivityTracker.INSTANCE.currentActivity();
            assertEquals(step[2], ((MainFragment) main.currentFragment()).getBinding().nameText.getText().toString());
        }
    }

    @Test
    public void themeChangesNightModeAndStaysOpen() throws Exception {
        // AppCompat keeps the earlier tests' activities in a static set and would recreate them too.
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        // The field is private and static in AppCompatDelegate, so it is reached by reflection;
        // clearing it makes the theme change recreate only this test's activity.
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // A plain intent is enough here because no result is delivered back.
        SettingActivity settings = settings(new Intent());
        try {
            // Index 2 of the theme list is the choice stored as "dark".
            pick(settings, "Theme", 2);
            assertEquals("dark", DimensionUtils.Companion.getPrefString(settings, "THEME_PREF", "default"));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            Activity shown = ActivityTracker.INSTANCE.currentActivity();
            assertTrue(shown instanceof SettingActivity && !shown.isFinishing());
            // The mask keeps only the night bits of uiMode, so other mode bits cannot affect the
            // comparison.
            assertEquals(Configuration.UI_MODE_NIGHT_YES, shown.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } finally {
            // Resetting to follow the system keeps later tests out of night mode, even when an
            // assertion fails.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Test
    public void linkRowsSendTheirIntents() {
        SettingActivity settings = settings(new Intent());
        // The expected market link is built from the package name, so the check holds for any
        // application id.
        String market = "market://details?id=" + settings.getPackageName();
        String[][] rows = {
                {"Share this app", Intent.ACTION_SEND, "play.google.com/store/apps/details?id=" + settings.getPackageName()},
                {"Send feedback by e-mail", Intent.ACTION_SEND, "support@mail.example"},
                {"Blog", Intent.ACTION_VIEW, "https://blog.example/"},
                {"Privacy policy", Intent.ACTION_VIEW, "https://policy.example/privacy"},
                {"Rate this app", Intent.ACTION_VIEW, market},
                {"More apps", Intent.ACTION_VIEW, "market://search?q=pub:Meldatro"}};
        for (String[] row : rows) {
            TestSupport.click(settings.getWindow().getDecorView(), row[0]);
            Intent sent = shadowOf(settings).getNextStartedActivity();
            // Share rows wrap their intent in a chooser; the inner intent carries the action and
            // data that are checked.
            if (Intent.ACTION_CHOOSER.equals(sent.getAction())) sent = sent.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(row[0], row[1], sent.getAction());
            // The data string, EXTRA_TEXT and the joined EXTRA_EMAIL list go into one string, so a
            // single contains finds the target whichever field holds it. Missing parts appear as
            // "null", which does not affect the check.
            String said = sent.getDataString() + sent.getStringExtra(Intent.EXTRA_TEXT) + String.join(",",
                    sent.hasExtra(Intent.EXTRA_EMAIL) ? sent.getStringArrayExtra(Intent.EXTRA_EMAIL) : new String[0]);
            // The message names the row and everything it sent, so a failure shows which link
            // broke.
            assertTrue(row[0] + ": " + said, said.contains(row[2]));
        }
    }
}
