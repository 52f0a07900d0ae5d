/*
 * Robolectric tests of the note viewer, opened through MainFragment.openNote. The viewer's list
 * holds the note's header at position 0, the ingredient list nested in the row at position 1, and
 * the calculator at position 2. ingredientRows reads the nested rows as name, quantity and
 * calculated value. chooseReference picks a reference ingredient in the calculator's dialog and
 * starts the calculation, so a typed target quantity scales each ingredient. Other checks cover
 * copy, share, delete, a zero reference, and a calculator rebound to a note with no data.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.recipecalculator.ui.viewholder.IngredientCalculatorViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.IngredientItem;
import app.databinding.NoteViewerFragmentBinding;

/** Issue 7: viewing a note, scaling its recipe, sharing, copying and deleting it (and issues 15, 16). */
@RunWith(RobolectricTestRunner.class)
public class NoteViewerTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /** The "quantity → calculated" column pairs of the viewer's ingredient rows. */
    private static String ingredientRows(RecyclerView viewer) {
        // The ingredient list is a RecyclerView nested in the viewer row at position 1. Each entry
        // adds "name quantity calculated;".
        RecyclerView rows = TestSupport.row(viewer, 1).itemView.findViewById(R.id.recycler_view);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            android.view.View row = TestSupport.row(rows, i).itemView;
            text.append(((TextView) row.findViewById(R.id.name_input)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.quantity_input)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.calculated_input)).getText()).append(';');
        }
        return text.toString();
    }

    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout layout) throws Exception {
        // Reads SwipeRefreshLayout's private mListener by reflection, so onRefresh can be called
        // without a gesture. This depends on that library field's name.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(layout);
    }

    /** Picks the calculator's reference ingredient at index in its dialog and presses "Calculate". */
    private static void chooseReference(RecyclerView list, int index) {
        // The calculator sits in the viewer row at position 2 for these notes.
        IngredientCalculatorViewHolder calculator = (IngredientCalculatorViewHolder) TestSupport.row(list, 2);
        calculator.itemView.findViewById(R.id.reference_title).performClick();
        MaterialDialog dialog = TestSupport.latestDialog();
        // index is the entry's position in the reference list, which the tests treat as the note's
        // ingredient order (2 is butter, 1 is salt).
        TestSupport.row(DialogListExtKt.getRecyclerView(dialog), index).itemView.performClick();
        TestSupport.press(dialog, WhichButton.POSITIVE);
        // The calculation is started here, after the dialog has set the reference.
        calculator.onReferenceClick(calculator.itemView); // "Calculate"
        TestSupport.idle();
    }

    @Test
    public void viewerScalesSharesCopiesAndDeletes() throws Exception {
        MainActivity activity = TestSupport.startPastIntro();
        ((MainFragment) activity.currentFragment()).openNote(TestSupport.saveNote("Bread", "Weekend loaf", 2L));
        TestSupport.idle();
        NoteViewerFragmentBinding binding = ((NoteViewerFragment) activity.currentFragment()).getBinding();
        RecyclerView list = binding.listRecycler;
        TestSupport.layOut(activity.getWindow().getDecorView()); // banners are on: the banner slot takes its height below the note
        assertEquals("Note", binding.titleView.getText().toString());
        assertTrue(binding.containerLayout.getHeight() > 0);
        assertTrue(list.getHeight() > 0 && list.getChildCount() > 0);
        // The header row must end above the banner slot, so the slot does not cover the note.
        assertTrue(list.getChildAt(0).getBottom() <= binding.containerLayout.getTop());
        String header = TestSupport.screenText(list.getChildAt(0));
        assertTrue(header, header.contains("Bread") && header.contains("Weekend loaf"));
        // Before any calculation, each calculated column shows a dash.
        assertEquals("flour 500 -;sugar 200 -;butter 100 -;", ingredientRows(list));

        IngredientCalculatorViewHolder calculator = (IngredientCalculatorViewHolder) TestSupport.row(list, 2);
        ((TextView) calculator.itemView.findViewById(R.id.quantity_input)).setText("300");
        binding.layoutRefresh.setRefreshing(true); // a target with no reference ingredient, then a pull to refresh
        refreshListener(binding.layoutRefresh).onRefresh();
        TestSupport.idle();
        // A target alone changes nothing: without a reference, every calculated value stays a
        // dash.
        assertEquals("flour 500 -;sugar 200 -;butter 100 -;", ingredientRows(list));
        chooseReference(list, 2); // butter
        // A target of 300 over butter's 100 is a factor of 3: flour 500 gives 1,500, sugar 200
        // gives 600 and butter 100 gives 300, grouped with commas.
        assertEquals("flour 500 1,500;sugar 200 600;butter 100 300;", ingredientRows(list));

        binding.copyButton.performClick(); // copy
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text holds the header lines, then each ingredient as "name : quantity →
        // calculated".
        assertTrue(copied, copied.startsWith("Bread\nWeekend loaf\n") && copied.contains("sugar : 200 \u2192 600"));
        binding.shareButton.performClick(); // share
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends exactly the copied text, wrapped in a chooser.
        assertEquals(copied, send.getStringExtra(Intent.EXTRA_TEXT));

        binding.deleteButton.performClick(); // delete
        TestSupport.press(TestSupport.latestDialog(), WhichButton.POSITIVE);
        // Confirming the delete returns to the list, which must be empty both in the DAO and on
        // screen.
        assertTrue(activity.currentFragment() instanceof MainFragment);
        assertEquals(0, TestSupport.database().noteDao().getAll().size());
        MainFragment main = (MainFragment) activity.currentFragment();
        assertEquals(0, main.getBinding().recyclerView.getAdapter().getItemCount());
        assertFalse(TestSupport.screenText(main.getBinding().recyclerView).contains("Bread"));
    }

    /** A reference of no quantity scales nothing, and a row bound to a note without data writes none into it. */
    @Test
    public void aZeroReferenceGivesDashesAndARecycledCalculatorKeepsItsNotesData() {
        IngredientItem note = TestSupport.saveNote("Salted", "Pinch", 2L);
        // The recipe is set only on the object passed to openNote, not updated in the database,
        // and the viewer is expected to show it.
        note.setCalculationJson(TestSupport.recipeJson(new String[] {"flour", "salt"}, new double[] {500, 0}));
        MainActivity activity = TestSupport.startPastIntro();
        ((MainFragment) activity.currentFragment()).openNote(note);
        TestSupport.idle();
        RecyclerView list = ((NoteViewerFragment) activity.currentFragment()).getBinding().listRecycler;
        TestSupport.layOut(activity.getWindow().getDecorView());
        IngredientCalculatorViewHolder calculator = (IngredientCalculatorViewHolder) TestSupport.row(list, 2);
        ((TextView) calculator.itemView.findViewById(R.id.quantity_input)).setText("300");
        chooseReference(list, 1); // salt
        // Salt's quantity of 0 leaves nothing to scale by, so every calculated value is a dash,
        // and salt's zero quantity shows as empty text.
        assertEquals("flour 500 -;salt  -;", ingredientRows(list));

        IngredientItem empty = new IngredientItem();
        calculator = (IngredientCalculatorViewHolder) TestSupport.row(list, 2);
        // Rebinding the calculator to a note with no calculation JSON and then typing a target
        // must leave that note's JSON null.
        calculator.bind(empty);
        ((TextView) calculator.itemView.findViewById(R.id.quantity_input)).setText("250");
        assertNull(empty.getCalculationJson());
    }
}
