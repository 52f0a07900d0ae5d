/*
 * Robolectric tests of the note editor, driven through MainActivity on a fresh database.
 * openEditor goes from the list to NoteInputFragment, type fills ingredient rows, and saved notes
 * are read back through the note DAO, with their ingredients parsed from the calculation JSON. The
 * tests cover saving a new note and editing it in place, leaving without a memo and saving from
 * the leave dialog, and the per-row clear and remove buttons. activity must be set by
 * startPastIntro before openEditor is called.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.fasterxml.jackson.core.type.TypeReference;
import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.meldatro.apps.recipecalculator.data.IngredientData;
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;
import com.meldatro.apps.recipecalculator.ui.main.note.NoteInputFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;

import app.data.IngredientItem;
import app.databinding.ItemCalculationBinding;
import app.databinding.NoteInputFragmentBinding;
import common.utils.JsonUtils;
import viewholder.IngredientInputViewHolder;

/** Issue 6: making and editing a note. */
@RunWith(RobolectricTestRunner.class)
public class NoteInputTest {
    /**
     * Set by each test before openEditor, which reads the current fragment from it.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    /**
     * idle lets the fragment change finish before currentFragment is read. The title reads "Edit
     * note" for a new note too, so the check only shows that the editor opened.
     */
    private NoteInputFragmentBinding openEditor() {
        ((MainFragment) activity.currentFragment()).getBinding().newNoteButton.performClick(); // "New note"
        TestSupport.idle();
        NoteInputFragmentBinding binding = ((NoteInputFragment) activity.currentFragment()).getBinding();
        assertEquals("Edit note", binding.titleView.getText().toString());
        return binding;
    }

    /**
     * Writes into the row's name and quantity fields, which the editor reads on save. The row at
     * position must already exist in the adapter.
     */
    private static void type(RecyclerView rows, int position, String name, String quantity) {
        RecyclerView.ViewHolder row = TestSupport.row(rows, position);
        ((TextView) row.itemView.findViewById(R.id.name_input)).setText(name);
        ((TextView) row.itemView.findViewById(R.id.quantity_input)).setText(quantity);
    }

    /**
     * Parses the note's calculation JSON with Jackson into CalculationData. The anonymous
     * TypeReference subclass carries the target type.
     */
    private static List<IngredientData> ingredients(IngredientItem note) {
        return JsonUtils.Companion.getInstance().fromJson(note.getCalculationJson(),
                new TypeReference<CalculationData>() {}).getIngredientList();
    }

    @Test
    public void newNoteIsSavedAndEditingUpdatesItInPlace() {
        GroupInfo cakes = new GroupInfo();
        cakes.setName("Cakes");
        long cakesId = TestSupport.database().groupDao().insert(cakes);
        activity = TestSupport.startPastIntro();
        NoteInputFragmentBinding binding = openEditor();

        binding.nameInput.setText("Sponge");
        binding.memoInput.setText("Light and airy");
        AutoCompleteTextView groups = binding.autoCompleteTextView;
        // Three entries: the two groups the fresh database gives the drawer, plus Cakes. Position
        // 2 is Cakes, as the edit half later confirms by showing it.
        assertEquals(3, groups.getAdapter().getCount());
        // The listener is called directly with no parent or view, so it has to choose the group
        // from the position alone.
        groups.getOnItemClickListener().onItemClick(null, null, 2, 2);
        // The editor starts with one row, so two clicks give the three rows typed below.
        binding.addIngredientLayout.performClick(); // "Add ingredient"
        binding.addIngredientLayout.performClick();
        TestSupport.idle();
        String[][] typed = {{"flour", "500"}, {"sugar", "1234567.5"}, {"eggs", "4"}};
        for (int i = 0; i < typed.length; i++) type(binding.recyclerView, i, typed[i][0], typed[i][1]);
        TextView sugar = TestSupport.row(binding.recyclerView, 1).itemView.findViewById(R.id.quantity_input);
        // The quantity field adds thousands separators as it is typed, yet the saved value is
        // checked below as the plain number 1234567.5.
        assertEquals("1,234,567.5", sugar.getText().toString()); // grouped as typed
        binding.actionButton.performClick(); // save
        TestSupport.idle();

        assertTrue(activity.currentFragment() instanceof MainFragment);
        List<IngredientItem> notes = TestSupport.database().noteDao().getAll();
        assertEquals(1, notes.size());
        IngredientItem note = notes.get(0);
        assertEquals("Sponge", note.getName());
        assertEquals("Light and airy", note.getMemo());
        assertEquals(cakesId, note.getGroupId().longValue());
        List<IngredientData> saved = ingredients(note);
        assertEquals(3, saved.size());
        assertEquals("sugar", saved.get(1).getName());
        assertEquals(1234567.5, saved.get(1).getQuantity(), 0.0);
        assertEquals(4.0, saved.get(2).getQuantity(), 0.0);
        String list = TestSupport.screenText(((MainFragment) activity.currentFragment()).getBinding().recyclerView);
        assertTrue(list, list.contains("Sponge"));

        ((MainFragment) activity.currentFragment()).editNote(note);
        TestSupport.idle();
        binding = ((NoteInputFragment) activity.currentFragment()).getBinding();
        assertEquals("Light and airy", binding.memoInput.getText().toString());
        assertEquals("Cakes", binding.autoCompleteTextView.getText().toString());
        binding.nameInput.setText("Chiffon");
        type(binding.recyclerView, 0, "flour", "250");
        binding.actionButton.performClick();
        TestSupport.idle();

        // The edit updates the same record: there is still one note, with the same id, the new
        // name and flour's new quantity.
        notes = TestSupport.database().noteDao().getAll();
        assertEquals(1, notes.size());
        assertEquals(note.getId(), notes.get(0).getId());
        assertEquals("Chiffon", notes.get(0).getName());
        assertEquals(250.0, ingredients(notes.get(0)).get(0).getQuantity(), 0.0);
        list = TestSupport.screenText(((MainFragment) activity.currentFragment()).getBinding().recyclerView);
        assertTrue(list, list.contains("Chiffon"));
    }

    @Test
    public void anEmptyMemoLeavesWithoutASaveAndTheLeaveDialogSavesAMemo() {
        activity = TestSupport.startPastIntro();
        NoteInputFragmentBinding binding = openEditor();
        binding.nameInput.setText("Nameless");
        binding.actionButton.performClick(); // save does nothing without a memo
        TestSupport.idle();
        assertTrue(activity.currentFragment() instanceof NoteInputFragment);

        activity.getOnBackPressedDispatcher().onBackPressed();
        // The leave dialog's neutral button discards the draft, so no note is written.
        TestSupport.press(TestSupport.latestDialog(), WhichButton.NEUTRAL);
        assertTrue(activity.currentFragment() instanceof MainFragment);
        assertEquals(0, TestSupport.database().noteDao().getAll().size());

        openEditor().memoInput.setText("Crusty");
        activity.getOnBackPressedDispatcher().onBackPressed();
        MaterialDialog dialog = TestSupport.latestDialog();
        // Finds the save button by its label rather than its slot, so the test holds wherever the
        // dialog places that action.
        for (WhichButton which : WhichButton.values()) {
            if (activity.getString(R.string.action_save).contentEquals(DialogActionExtKt.getActionButton(dialog, which).getText())) {
                TestSupport.press(dialog, which);
            }
        }
        assertTrue(activity.currentFragment() instanceof MainFragment);
        // Only a memo was set for this note, and that is enough for the save to go through.
        assertEquals("Crusty", TestSupport.database().noteDao().getAll().get(0).getMemo());
    }

    /** The binding of the editor's ingredient row at position, as its holder keeps it. */
    private static ItemCalculationBinding rowBinding(RecyclerView rows, int position) throws Exception {
        // Reads the holder's private field "binding" by reflection, so renaming that field breaks
        // this helper.
        Field field = IngredientInputViewHolder.class.getDeclaredField("binding");
        field.setAccessible(true);
        return (ItemCalculationBinding) field.get(TestSupport.row(rows, position));
    }

    /**
     * One add click gives two rows. Clear empties row 0 but keeps it, and remove drops row 1,
     * leaving one row.
     */
    @Test
    public void rowButtonsClearOrRemoveTheirRow() throws Exception {
        activity = TestSupport.startPastIntro();
        NoteInputFragmentBinding binding = openEditor();
        binding.addIngredientLayout.performClick(); // "Add ingredient"
        TestSupport.idle();
        type(binding.recyclerView, 0, "flour", "500");
        ItemCalculationBinding first = rowBinding(binding.recyclerView, 0);
        assertEquals("Clear", first.clearButton.getContentDescription().toString());
        first.clearButton.performClick();
        assertEquals("", first.nameInput.getText().toString());
        assertEquals(2, binding.recyclerView.getAdapter().getItemCount());

        ItemCalculationBinding second = rowBinding(binding.recyclerView, 1);
        assertEquals("Remove", second.removeButton.getContentDescription().toString());
        second.removeButton.performClick();
        // idle lets the removal settle before the count is read.
        TestSupport.idle();
        assertEquals(1, binding.recyclerView.getAdapter().getItemCount());
    }
}
