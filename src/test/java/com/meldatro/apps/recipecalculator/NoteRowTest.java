/*
 * Robolectric tests of a note row in the main list, on a fresh database holding one note, Bread,
 * in group 2. menu long-presses the row's name and picks a menu entry by position, and button
 * finds one of the row's buttons by its exact content description. The clipboard and the started
 * chooser intent are read back to check the exported text. words walks the whole window to check
 * that each visible icon button has a matching word inside its bounds, and the last test also
 * checks the buttons' colours for contrast and hue spread.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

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

import java.util.ArrayList;

import app.data.IngredientItem;
import app.databinding.MainFragmentBindingImpl;

/** Issues 8, 17 and 20: the note row's buttons, their words and its long-press menu. */
@RunWith(RobolectricTestRunner.class)
public class NoteRowTest {
    /**
     * Set in setUp, together with list, the main fragment's note RecyclerView.
     */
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
        TestSupport.layOut(activity.getWindow().getDecorView());
        // Holding for twice the long-press timeout makes sure the touch counts as a long press.
        TestSupport.touch(list.getChildAt(0).findViewById(R.id.name_view), ViewConfiguration.getLongPressTimeout() * 2L);
    }

    /** Long-presses the first note's card and picks entry `which` of its menu. */
    private void menu(int which) {
        pressAndHold();
        assertTrue(TestSupport.latestDialog().isShowing());
        assertTrue(activity.currentFragment() instanceof MainFragment); // only the menu opens
        RecyclerView entries = DialogListExtKt.getRecyclerView(TestSupport.latestDialog());
        // Entries are picked by position: the tests use 0 to edit, 1 to delete and 5 to share.
        TestSupport.row(entries, which).itemView.performClick();
        TestSupport.idle();
    }

    /** The first note's button labelled label (its content description). */
    private View button(int label) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively by containment, so one label would also
        // catch any longer label that contains it. removeIf keeps only exact matches, and exactly
        // one must remain.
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
        assertEquals("Bread", editor.getBinding().nameInput.getText().toString());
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
        // The expected export of the seeded Bread note: name, memo, then one "name : quantity"
        // line for each ingredient.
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

        // The clipboard is emptied so the next check proves that copy-and-exit wrote the text
        // itself.
        clipboard.setText("");
        button(R.string.action_copy_exit).performClick();
        assertEquals(expected, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(activity.isFinishing());
    }

    /** A note with no name and no calculation is copied and shared as its memo, with no "null". */
    @Test
    public void aNoteWithoutNameOrCalculationIsCopiedAndShared() {
        // The stored note is changed and the list reloaded, so the row's buttons work from the
        // null fields.
        IngredientItem note = TestSupport.database().noteDao().getAll().get(0);
        note.setName(null);
        note.setCalculationJson(null);
        TestSupport.database().noteDao().update(note);
        ((MainFragment) activity.currentFragment()).reloadNotes();
        TestSupport.idle();
        button(R.string.action_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The missing name and calculation come out as empty text around the memo line, not as
        // "null".
        assertEquals("\nWeekend loaf\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        menu(5); // share
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("\nWeekend loaf\n", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Counts the icon buttons shown under view; each has a shape and its word over it, a hidden one's word is hidden. */
    private static int words(View view) {
        int shown = 0;
        if (view instanceof ImageButton) {
            ViewGroup frame = (ViewGroup) view.getParent();
            // The word is the TextView right after the button in the same parent. Any other layout
            // order makes this cast or the text check fail.
            TextView word = (TextView) frame.getChildAt(frame.indexOfChild(view) + 1);
            assertEquals(view.getContentDescription().toString(), word.getText().toString());
            boolean on = view.getVisibility() == View.VISIBLE;
            // A shown button's word has been laid out with a width, and a hidden one's has none.
            assertEquals(on, word.getWidth() > 0);
            Rect button = new Rect(), text = new Rect();
            view.getHitRect(button);
            word.getHitRect(text);
            // For a shown button, the word's hit rect must lie inside the button's, and the button
            // needs a drawable as its shape.
            assertTrue(!on || button.contains(text) && ((ImageButton) view).getDrawable() != null);
            return on ? 1 : 0;
        }
        // Any other view adds up its children's counts. A view that is not a ViewGroup ends the
        // loop at once and counts 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown += words(((ViewGroup) view).getChildAt(i));
        }
        return shown;
    }

    /**
     * The button's drawable must be a GradientDrawable, and the default colour of its colour state
     * list is returned.
     */
    private static int color(View button) {
        return ((GradientDrawable) ((ImageButton) button).getDrawable()).getColor().getDefaultColor();
    }

    /** Issue 20: icon buttons show their words (a tap on one acts) in colours that show and differ. */
    @Test
    public void iconButtonsShowTheirWords() {
        View screen = activity.getWindow().getDecorView();
        TestSupport.layOut(screen);
        assertEquals(9, words(screen)); // the toolbar's 3, the note's 4, the drawer's Default: rename, move
        ArrayList<View> found = new ArrayList<>();
        list.findViewHolderForAdapterPosition(0).itemView.findViewsWithText(found, "Copy", View.FIND_VIEWS_WITH_TEXT);
        TestSupport.tap(found.get(0)); // the word "Copy"
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("Bread"));

        View groups = ((MainFragmentBindingImpl) ((MainFragment) activity.currentFragment()).getBinding()).navButton;
        // calculateContrast gives the WCAG contrast ratio, and the groups button must beat 3 to 1
        // against the primary colour.
        assertTrue(ColorUtils.calculateContrast(color(groups), activity.getColor(R.color.colorPrimary)) > 3);
        float[] copy = new float[3], copyExit = new float[3];
        ColorUtils.colorToHSL(color(button(R.string.action_copy)), copy);
        ColorUtils.colorToHSL(color(button(R.string.action_copy_exit)), copyExit);
        // Hue is an angle, so the gap is taken the short way round: hues 10 and 350 give 340,
        // counted as 20, which fails the 60 degree minimum.
        float hues = Math.abs(copy[0] - copyExit[0]);
        assertTrue(Math.min(hues, 360 - hues) > 60);
    }
}
