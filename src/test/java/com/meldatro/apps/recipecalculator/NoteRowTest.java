package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteInputFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** Issues 8 and 17: the note row's buttons and its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class NoteRowTest {
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
        TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        activity = TestSupport.startPastIntro();
        list = ((MainFragment) activity.currentFragment()).getBinding().recyclerView;
    }

    /** Presses and holds the first note's name with a finger, past the long-press timeout. */
    private void pressAndHold() {
        list.requestLayout(); // undoes the list's own layout by row()
        TestSupport.layOut(activity);
        View name = list.getChildAt(0).findViewById(R.id.name_view);
        int[] at = new int[2];
        name.getLocationInWindow(at);
        float x = at[0] + name.getWidth() / 2f, y = at[1] + name.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() * 2L, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    /** Long-presses the first note's card and picks entry `which` of its menu. */
    private void menu(int which) {
        pressAndHold();
        assertTrue(TestSupport.latestDialog().isShowing());
        assertTrue(activity.currentFragment() instanceof MainFragment); // only the menu opens
        RecyclerView entries = DialogListExtKt.getRecyclerView(TestSupport.latestDialog());
        TestSupport.row(entries, which).itemView.performClick();
        TestSupport.idle();
    }

    /** The first note's button labelled label (its content description). */
    private View button(int label) {
        ArrayList<View> found = new ArrayList<>();
        TestSupport.row(list, 0).itemView.findViewsWithText(found, activity.getString(label),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.removeIf(view -> !activity.getString(label).contentEquals(view.getContentDescription()));
        assertEquals(1, found.size());
        return found.get(0);
    }

    @Test
    public void editFromTheMenuOpensTheEditorWithTheNote() {
        menu(0);
        NoteInputFragment editor = (NoteInputFragment) activity.currentFragment();
        assertEquals("Bread", editor.getBinding().editText2.getText().toString());
    }

    @Test
    public void deleteFromTheMenuRemovesTheNote() {
        menu(1);
        TestSupport.press(TestSupport.latestDialog(), WhichButton.POSITIVE);
        assertEquals(0, TestSupport.database().noteDao().getAll().size());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void copyShareAndCopyAndExitSendTheNoteText() {
        String expected = "Bread\nWeekend loaf\nflour : 500\nsugar : 200\nbutter : 100";
        button(R.string.action_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        menu(5); // share
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(expected, send.getStringExtra(Intent.EXTRA_TEXT));

        clipboard.setText("");
        button(R.string.action_copy_exit).performClick();
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());
    }
}
