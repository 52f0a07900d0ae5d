/*
 * Robolectric tests of the Room layer and the calculation JSON. One works the note and group DAOs
 * directly: insert, order, update, search and delete. One deletes a group straight through its DAO
 * and checks that its note is still listed under the default group. One round-trips
 * CalculationData through JsonUtils and checks the share text it builds.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.core.type.TypeReference;
import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.meldatro.apps.recipecalculator.data.IngredientData;
import com.meldatro.apps.recipecalculator.room.dao.GroupDao;
import com.meldatro.apps.recipecalculator.room.dao.NoteDao;
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;
import com.meldatro.apps.recipecalculator.ui.main.main.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.data.IngredientItem;
import app.databinding.MainFragmentBinding;
import common.utils.JsonUtils;

/** Issue 3: the notes, groups and calculations are stored and read back. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private NoteDao notes;
    private GroupDao groups;

    @Before
    public void setUp() throws Exception {
        notes = TestSupport.freshDatabase().noteDao();
        groups = TestSupport.database().groupDao();
    }

    private static List<String> names(List<IngredientItem> items) {
        List<String> names = new ArrayList<>();
        for (IngredientItem item : items) names.add(item.getName());
        return names;
    }

    @Test
    public void daoWritesAndReads() {
        List<GroupInfo> all = groups.getAllGroups();
        // A fresh database holds exactly the two built-in groups, ids 1 and 2, in that order.
        assertEquals(List.of(2, 1L, 2L), List.of(all.size(), all.get(0).getId(), all.get(1).getId()));
        assertEquals(1L, groups.getFirstGroup().getId());
        assertEquals("group_default", groups.getGroup(2L).getName());

        IngredientItem bread = TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        // Group 3 does not exist, yet the note is still saved and is later found under that group.
        IngredientItem cake = TestSupport.saveNote("Cake", "Birthday", 3L);
        assertTrue(bread.getId() > 0);
        assertNotEquals(bread.getId(), cake.getId());
        // getAll lists the newest note first.
        assertEquals(List.of("Cake", "Bread"), names(notes.getAll()));

        bread.setMemo("Sunday loaf");
        assertEquals(1, notes.update(bread));
        IngredientItem stored = notes.getByGroup(2L).get(0);
        // The update kept the note's id and group and added no row: Bread still leads group 2, and
        // the total stays 2.
        assertEquals(List.of(bread.getId(), "Sunday loaf", 2), List.of(stored.getId(), stored.getMemo(), notes.getAll().size()));
        assertEquals(bread.getCreatedAt(), stored.getCreatedAt());
        assertEquals(TestSupport.recipeJson(), stored.getCalculationJson());
        assertEquals(List.of("Cake"), names(notes.getByGroup(3L)));

        // Search ignores case and matches part of either the name or the memo: brea finds the name
        // Bread, and birth finds the memo Birthday.
        assertEquals(List.of("Bread"), names(notes.search("brea")));
        assertEquals(List.of("Cake"), names(notes.search("birth")));
        // The quotes in the search text are matched as plain characters, so it finds nothing
        // rather than every note.
        assertEquals(List.of(), names(notes.search("x' OR '1'='1")));

        assertEquals(1, notes.delete(cake));
        assertEquals(List.of("Bread"), names(notes.getAll()));
    }

    @Test
    public void noteOfADeletedGroupIsListedInGroupTwo() {
        GroupInfo cakes = new GroupInfo();
        cakes.setName("Cakes");
        // insert returns the new row id, which is set back on the object so that the delete below
        // finds the row.
        cakes.setId(groups.insert(cakes));
        TestSupport.saveNote("Cake", "", cakes.getId());
        groups.delete(cakes);

        MainFragment fragment = (MainFragment) TestSupport.startPastIntro().currentFragment();
        MainFragmentBinding binding = fragment.getBinding();
        // Row 0 is read because Cake is the only note.
        String row = TestSupport.screenText(TestSupport.row(binding.recyclerView, 0).itemView);
        assertTrue(row, row.contains("Cake\n") && row.contains("Default\n"));
    }

    @Test
    public void calculationJsonRoundTrip() {
        TypeReference<CalculationData> type = new TypeReference<CalculationData>() {
        };
        CalculationData empty = JsonUtils.Companion.getInstance().fromJson(new CalculationData().toJsonString(), type);
        assertEquals(0, empty.getIngredientList().size());
        assertNull(empty.getSelectIngredientData());
        assertEquals("", empty.getCalculationResultShareText());

        CalculationData data = JsonUtils.Companion.getInstance().fromJson(TestSupport.recipeJson(), type);
        data.getIngredientList().add(new IngredientData());
        data.setSelectReferenceIngredient("sugar");
        data.setWeightQuantity(300);
        data.getIngredientList().get(0).setCalValue(750);

        CalculationData back = JsonUtils.Companion.getInstance().fromJson(data.toJsonString(), type);
        // The added blank ingredient makes four, but the checked list stays at the three from the
        // recipe JSON.
        assertEquals(4, back.getIngredientList().size());
        assertEquals(3, back.getCheckIngredientList().size());
        assertEquals(750, back.getIngredientList().get(0).getCalValue(), 0);
        assertEquals(200, back.getSelectIngredientData().getQuantity(), 0);
        // Sugar is the reference at 200 and the target is 300, so every quantity is scaled by 1.5:
        // flour 500 becomes 750, and butter 100 becomes 150.
        assertEquals("flour : 500 \u2192 750\nsugar : 200 \u2192 300\nbutter : 100 \u2192 150",
                back.getCalculationResultShareText());

        // With a target of 0, the share text lists only the stored quantities, without arrows.
        back.setWeightQuantity(0);
        assertEquals("flour : 500\nsugar : 200\nbutter : 100", back.getCalculationResultShareText());
        // An empty text gives null instead of throwing.
        assertNull(JsonUtils.Companion.getInstance().fromJson("", type));
    }
}
