/*
 * Robolectric tests of app start-up after TestSupport.freshDatabase(). One test saves a note and
 * expects MainActivity to reach MainFragment with that note listed. The other backs out of the
 * intro and expects the activity to finish.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: MainActivity, through the intro, to the note list. README's start command runs the first test. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    @Test
    public void startShowsTheNoteListAfterTheIntro() {
        TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        MainActivity activity = TestSupport.startPastIntro();

        assertFalse(activity.isFinishing());
        assertTrue(activity.currentFragment() instanceof MainFragment);
        String screen = TestSupport.screenText(activity.getWindow().getDecorView());
        System.out.println("---- MainActivity screen ----\n" + screen + "-----------------------------");
        // The match needs the name, memo and group name as consecutive lines of the screen text,
        // so they must appear in that order in one row.
        assertTrue(screen, screen.contains("Bread\nWeekend loaf\nDefault"));
    }

    @Test
    public void backOnTheIntroClosesTheApp() {
        assertTrue(TestSupport.startThroughIntro(true).isFinishing());
    }
}
