/*
 * Robolectric tests of the note list and its groups drawer on a fresh database. Notes are saved
 * with TestSupport before start opens the list, and rows renders each list row to text for
 * matching. The tests filter by group, then add, drag, rename and delete a group through its
 * dialogs, and check that a tap on a group's name acts like a tap on its row. answer fills in the
 * latest dialog's text field and confirms it.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.customview.DialogCustomViewExtKt;
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.MainFragmentBinding;
import app.ui.swipe.GroupAdapter;
import touch.ItemTouchCallbackHelper;
import viewholder.GroupClickHandler;

/** Issue 5: the note list and the groups drawer. */
@RunWith(RobolectricTestRunner.class)
public class NoteListTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    private static MainFragmentBinding start() {
        return ((MainFragment) TestSupport.startPastIntro().currentFragment()).getBinding();
    }

    /**
     * Walks every adapter position through TestSupport.row, not only the children on screen.
     */
    private static String rows(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            text.append(TestSupport.screenText(TestSupport.row(list, i).itemView));
        }
        return text.toString();
    }

    /**
     * Drawer rows are held by GroupClickHandler, whose edit and delete actions the tests call
     * directly.
     */
    private static GroupClickHandler group(MainFragmentBinding binding, int position) {
        return (GroupClickHandler) TestSupport.row(binding.groupRecycler, position);
    }

    /**
     * Assumes the latest dialog's custom view is the EditText itself. POSITIVE confirms the typed
     * name.
     */
    private static void answer(String text) {
        MaterialDialog dialog = TestSupport.latestDialog();
        ((EditText) DialogCustomViewExtKt.getCustomView(dialog)).setText(text);
        TestSupport.press(dialog, WhichButton.POSITIVE);
    }

    @Test
    public void listShowsSavedNotesAndTheDrawerFiltersByGroup() {
        GroupInfo cakes = new GroupInfo();
        cakes.setName("Cakes");
        cakes.setColor("#FF8800");
        long cakesId = TestSupport.database().groupDao().insert(cakes);
        TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        TestSupport.saveNote("Cake", "Sunday", cakesId);
        MainFragmentBinding binding = start();

        String shown = rows(binding.recyclerView);
        for (String text : new String[]{"Bread", "Cake", "Default", "Cakes"}) {
            assertTrue(shown, shown.contains(text));
        }
        // Each row also shows a date in year-month-day form. (?s) lets .* run across the newlines.
        assertTrue(shown, shown.matches("(?s).*\\d{4}-\\d{2}-\\d{2}.*"));

        assertEquals(3, binding.groupRecycler.getAdapter().getItemCount());
        // Choosing Cakes at position 2 filters the list to its one note and puts the group's name
        // and note count in the header.
        group(binding, 2).itemView.performClick();
        TestSupport.idle();
        shown = rows(binding.recyclerView);
        assertTrue(shown, shown.contains("Cake") && !shown.contains("Bread"));
        assertEquals("Cakes", binding.nameText.getText().toString());
        assertEquals("1", binding.countText.getText().toString());

        binding.allNotesButton.performClick(); // "All notes"
        TestSupport.idle();
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void drawerAddsMovesRenamesAndDeletesAGroup() {
        MainFragmentBinding binding = start();
        binding.newGroupLayout.performClick(); // "New group"
        answer("Pies");
        // The two groups of a fresh database plus Pies, which the DAO lists third, at index 2.
        assertEquals(3, binding.groupRecycler.getAdapter().getItemCount());
        GroupInfo pies = TestSupport.database().groupDao().getAllGroups().get(2);
        assertEquals("Pies", pies.getName());
        TestSupport.saveNote("Apple pie", "Autumn", pies.getId());

        // Dragged above "Default" and dropped: the drawer keeps that order.
        ItemTouchCallbackHelper drag = new ItemTouchCallbackHelper((GroupAdapter) binding.groupRecycler.getAdapter());
        // Calls the drag callback directly: onMove takes Pies from position 2 to 1, and the change
        // to the idle state ends the drag, after which the DAO must list Pies second.
        drag.onMove(binding.groupRecycler, group(binding, 2), group(binding, 1));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        assertEquals("Pies", TestSupport.database().groupDao().getAllGroups().get(1).getName());

        GroupClickHandler row = group(binding, 1);
        row.onEditClick(row.itemView);
        answer("Tarts");
        assertEquals("Tarts", TestSupport.database().groupDao().getGroup(pies.getId()).getName());
        TextView name = group(binding, 1).itemView.findViewById(R.id.group_name);
        assertEquals("Tarts", name.getText().toString());

        group(binding, 1).itemView.performClick(); // the drawer shows the group's note
        TestSupport.idle();
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        row = group(binding, 1);
        // Deleting a group that holds a note moves the note to group id 2, shown as Default, and
        // no row shows Tarts any more.
        row.onDeleteClick(row.itemView);
        TestSupport.press(TestSupport.latestDialog(), WhichButton.POSITIVE);

        assertEquals(2, binding.groupRecycler.getAdapter().getItemCount());
        assertEquals(2L, TestSupport.database().noteDao().getAll().get(0).getGroupId().longValue());
        String shown = rows(binding.recyclerView);
        assertTrue(shown, shown.contains("Apple pie") && shown.contains("Default"));
        assertFalse(shown, shown.contains("Tarts"));
    }

    /** Issue 18: a tap on a group's name reaches its row; the group dialogs have titles. */
    @Test
    public void aTapOnAGroupNameActsAsOnItsRow() {
        GroupInfo cakes = new GroupInfo();
        cakes.setName("Cakes");
        TestSupport.saveNote("Cake", "Sunday", TestSupport.database().groupDao().insert(cakes));
        TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        MainFragmentBinding binding = start();
        // A tap on the header's group name is expected to open the drawer at the start edge.
        TestSupport.tap(binding.nameText);
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        // Position 2 is Cakes. A tap on its name text alone must select the group like a click on
        // the whole row.
        TestSupport.tap(binding.groupRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.group_name));
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
        assertEquals("Cakes", binding.nameText.getText().toString());

        binding.newGroupLayout.performClick();
        // Each group dialog is checked by its title text, found anywhere in its window.
        assertTrue(TestSupport.screenText(TestSupport.latestDialog().getWindow().getDecorView()).contains("New group"));
        GroupClickHandler row = group(binding, 2);
        row.onEditClick(row.itemView);
        assertTrue(TestSupport.screenText(TestSupport.latestDialog().getWindow().getDecorView()).contains("Rename"));
    }
}
