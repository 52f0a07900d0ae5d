/*
 * Checks that the search screen, opened from the list, filters saved notes as text is typed. A
 * note matches on its name or its memo, without regard to case, and a typed % or _ counts only as
 * itself. The search helper puts text into the search view's first child, waits for the query to
 * finish, then lays out the result list and reads its visible text. The test then opens a result
 * in the note viewer and checks that back returns first to search and then to the list.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.meldatro.apps.recipecalculator.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteViewerFragment;
import com.meldatro.apps.recipecalculator.ui.main.search.SearchFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.SearchFragmentBinding;

/** Issue 9: searching notes by name or memo. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /** Types text and returns what the result list shows; an empty list must show its empty row. */
    private static String search(SearchFragmentBinding binding, String text) {
        ((EditText) binding.searchView.getChildAt(0)).setText(text);
        // Idling lets the filtering work, which may hop to a background dispatcher, post its
        // results to the list.
        TestSupport.idle();
        KRecyclerView list = binding.searchRecycler;
        // The returned row is ignored; the call is only for the 1080-wide layout pass, which gives
        // the list its measured height.
        TestSupport.row(list, 0); // lays the list out; with no rows it takes the empty row's height
        if (list.getAdapter().getItemCount() == 0) assertTrue(list.getMeasuredHeight() > 0);
        // For an empty result this returns "" even though the list has height, so the empty row
        // shows no TextView text.
        return TestSupport.screenText(list);
    }

    @Test
    public void typingFiltersTheNotesAndOpensOne() {
        // Both notes are in group 2. Only Bread's memo "Weekend loaf" contains "loaf", which the
        // upper-case query relies on.
        TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        TestSupport.saveNote("Cake", "Sunday", 2L);
        MainActivity activity = TestSupport.startPastIntro();
        ((MainFragment) activity.currentFragment()).getBinding().searchButton.performClick(); // search
        TestSupport.idle();
        SearchFragmentBinding binding = ((SearchFragment) activity.currentFragment()).getBinding();

        // An empty query shows no notes at all, not every note.
        assertEquals("", search(binding, ""));
        // "ca" occurs in "Cake" but not in "Bread", "Weekend loaf" or "Sunday", so exactly one
        // note matches.
        String shown = search(binding, "ca");
        assertTrue(shown, shown.contains("Cake") && !shown.contains("Bread"));
        // One adapter item confirms that the text does not come from rows left over from an
        // earlier query.
        assertEquals(1, binding.searchRecycler.getAdapter().getItemCount());
        // "LOAF" matches the memo "Weekend loaf" only when case is ignored.
        shown = search(binding, "LOAF"); // the memo matches too
        assertTrue(shown, shown.contains("Bread") && !shown.contains("Cake"));
        assertEquals("", search(binding, "zzz"));
        assertEquals("", search(binding, "%")); // typed text matches as it is, not as a pattern
        // Neither note contains % or _, so any row here would mean the character matched other
        // text.
        assertEquals("", search(binding, "_"));

        // Runs the query again so that Cake is row 0 before it is clicked.
        search(binding, "ca");
        TestSupport.row(binding.searchRecycler, 0).itemView.performClick(); // open Cake
        TestSupport.idle();
        NoteViewerFragment viewer = (NoteViewerFragment) activity.currentFragment();
        // Row 0 of the viewer's list is its header, which shows the note's name and memo.
        String header = TestSupport.screenText(TestSupport.row(viewer.getBinding().listRecycler, 0).itemView);
        assertTrue(header, header.contains("Cake") && header.contains("Sunday"));

        // The two backs must unwind in stack order: viewer to search, then search to list.
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        assertTrue(activity.currentFragment() instanceof SearchFragment);
        activity.getOnBackPressedDispatcher().onBackPressed();
        TestSupport.idle();
        assertTrue(activity.currentFragment() instanceof MainFragment);
    }
}
