/*
 * Robolectric tests of the note list's adapter and of number text. The first calls
 * IngredientAdapter.onMove and onSwiped by hand on a four-note list and checks both the order the
 * list shows and what the adapter forwards to its SwipeListener. The second checks that each text
 * DimensionUtils.format makes reads back through NumberInput.normalize to the very same double.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.ui.swipe.IngredientAdapter;
import common.utils.DimensionUtils;
import kotlin.text.StringsKt;
import listener.SwipeListener;
import numeric.NumberInput;

/** Issue 4: the row adapter's move and swipe, and the number text round trip. */
@RunWith(RobolectricTestRunner.class)
public class AdapterTest {
    private RecyclerView list;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /** The names the list shows (each row's first line), top to bottom. */
    private String shown() {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Only each row's first text line, its note name, is kept, so four rows make one
            // string such as DCBA.
            names.append(TestSupport.screenText(TestSupport.row(list, i).itemView).split("\n")[0]);
        }
        return names.toString();
    }

    @Test
    public void moveAndSwipeRows() {
        for (String name : new String[]{"A", "B", "C", "D"}) TestSupport.saveNote(name, "", 2L);
        MainFragment fragment = (MainFragment) TestSupport.startPastIntro().currentFragment();
        list = fragment.getBinding().recyclerView;
        IngredientAdapter adapter = (IngredientAdapter) list.getAdapter();
        adapter.setListener(new SwipeListener() {
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                told.add("swiped " + holder.getBindingAdapterPosition() + " of " + adapter.getItemCount());
            }

            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                told.add("moved " + from.getBindingAdapterPosition() + " to " + to.getBindingAdapterPosition());
                return false;
            }

            public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            }
        });
        // Notes saved in the order A, B, C, D are listed newest first.
        assertEquals("DCBA", shown());

        adapter.onMove(list, TestSupport.row(list, 1), TestSupport.row(list, 3));
        // Moving row 1 onto row 3 takes C out of DCBA and puts it back at position 3, giving DBAC;
        // the list changes even though the listener returns false.
        assertEquals("DBAC", shown());
        adapter.onMove(list, TestSupport.row(list, 3), TestSupport.row(list, 1));
        assertEquals("DCBA", shown());

        RecyclerView.ViewHolder first = TestSupport.row(list, 0);
        adapter.onSwiped(first, ItemTouchHelper.LEFT);
        assertEquals("CBA", shown());
        // The swiped holder no longer has an adapter position, so the second swipe and the two
        // moves that use it below change nothing and reach no listener.
        assertEquals(-1, first.getBindingAdapterPosition());
        adapter.onSwiped(first, ItemTouchHelper.LEFT);
        adapter.onMove(list, first, TestSupport.row(list, 1));
        adapter.onMove(list, TestSupport.row(list, 1), first);
        assertEquals("CBA", shown());
        // The swipe was reported while the adapter still held 4 rows, so the listener hears of it
        // before the row is removed.
        assertEquals(List.of("moved 1 to 3", "moved 3 to 1", "swiped 0 of 4"), told);
    }

    @Test
    public void formattedNumbersReadBack() {
        double[] values = {0, 7, 1000, 1234.5, 1234567.891, -2500.25};
        String[] texts = {"0", "7", "1,000", "1,234.5", "1,234,567.891", "-2,500.25"};
        for (int i = 0; i < values.length; i++) {
            String text = DimensionUtils.Companion.format(values[i]);
            assertEquals(texts[i], text);
            assertEquals(values[i], StringsKt.toDoubleOrNull(NumberInput.INSTANCE.normalize(text)), 0);
        }
        // Half a thousandth rounds to 0.001 rather than showing as 0; the delta of 0 above asks
        // for an exact match.
        assertEquals("0.001", DimensionUtils.Companion.format(0.0005));
        assertEquals("1234.5", NumberInput.INSTANCE.normalize(" 1,234.5 "));
        assertEquals("", NumberInput.INSTANCE.normalize(null));
    }
}
