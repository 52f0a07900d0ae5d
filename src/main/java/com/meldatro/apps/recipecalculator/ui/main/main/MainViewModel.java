/*
 * Builds the row lists that a CustomMultiItemAdapter displays, and holds the note currently being
 * shown. Each builder takes the caller's list, usually clears it, and appends rows made by
 * Row.create with an integer view type. It then returns that same list, so callers can pass in one
 * list and reassign it. The static Default methods mirror Kotlin default arguments: a bit mask
 * picks which parameters fall back to defaults before they delegate.
 */
package com.meldatro.apps.recipecalculator.ui.main.main;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.meldatro.apps.recipecalculator.data.IngredientData;
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;
import com.meldatro.apps.recipecalculator.custom.adapter.CustomMultiItemAdapter;

import common.utils.JsonUtils;

import com.fasterxml.jackson.core.type.TypeReference;

import app.data.IngredientItem;

import java.util.List;

import base.BaseViewModel;

import timber.log.Timber;

import kotlin.collections.CollectionsKt;

public final class MainViewModel extends BaseViewModel {
    public final MutableLiveData itemsLiveData = new MutableLiveData();
    /**
     * Written by setNoteInfo and exposed as read-only LiveData by getNoteInfoLiveData.
     */
    public final MutableLiveData<IngredientItem> noteInfoLiveData = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");

        Timber.d("MainViewModel init");
    }

    public final List addCalculationItem(Context context, List returnList, CalculationData target) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(target, "target");

        // Appends one type-3 row for target without clearing the rows already in the list.
        returnList.add(CustomMultiItemAdapter.Row.create(target, 3));

        return returnList;

    }

    public final LiveData<IngredientItem> getNoteInfoLiveData() {
        return noteInfoLiveData;
    }

    public final void setNoteInfo(IngredientItem noteInfo) {
        Intrinsics.checkNotNullParameter(noteInfo, "noteInfo");
        // setValue must be called on the main thread.
        noteInfoLiveData.setValue(noteInfo);
    }


    public final List removeIngredient(Context context, List returnList, CalculationData target) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(target, "target");

        // Drops only the last row of returnList and leaves target unchanged. Kotlin's removeLast
        // throws NoSuchElementException on an empty list.
        CollectionsKt.removeLast(returnList);

        return returnList;
    }

    public final List addGroupItems(List returnList, List groups) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");

        // The list is cleared before the null check, so a null groups list leaves returnList empty
        // and then throws from checkNotNull.
        returnList.clear();

        Integer size = groups != null ? groups.size() : null;
        Intrinsics.checkNotNull(size);

        for (int i = 0; i < size; i++) {
            // Every element must be a GroupInfo, or the cast throws ClassCastException.
            GroupInfo group = (GroupInfo) groups.get(i);

            returnList.add(CustomMultiItemAdapter.Row.create(group, 0));
        }

        return returnList;
    }

    // Default-argument bridge: bit 8 of the mask means existsNewRow was not passed
    public static List addIngredientRowsWithBlankDefault(MainViewModel mainViewModel, Context context, List list, CalculationData calculationData, boolean z, int i, Object obj) {
        if ((i & 8) != 0) {
            z = false;
        }
        return mainViewModel.addIngredientRowsWithBlank(context, list, calculationData, z);
    }

    /**
     * Rebuilds returnList with one type-3 row per ingredient. Each row points at the whole target,
     * not at a single ingredient.
     */
    public final List addIngredientRowsWithBlank(Context context, List returnList, CalculationData target, boolean existsNewRow) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(target, "target");


        List ingredientList = target.getIngredientList();
        int size;

        returnList.clear();

        // size is read before the optional blank is added, so the new IngredientData gets no row.
        // For example, two ingredients with existsNewRow true leave three ingredients but produce
        // two rows.
        size = ingredientList.size();
        if(existsNewRow){
            ingredientList.add(new IngredientData());
        }

        // An empty ingredient list gets a blank entry and size is read again, so at least one row
        // is produced.
        if(size == 0){
            ingredientList.add(new IngredientData());
            size = ingredientList.size();
        }

        for (int i = 0; i < size; i++) {
            returnList.add(CustomMultiItemAdapter.Row.create(target, 3));
        }

        return returnList;
    }

    // Default-argument bridge: bit 8 of the mask means existsNewRow was not passed
    public static List addIngredientRowsDefault(MainViewModel mainViewModel, Context context, List list, CalculationData calculationData, boolean z, int i, Object obj) {
        if ((i & 8) != 0) {
            z = false;
        }
        return mainViewModel.addIngredientRows(context, list, calculationData, z);
    }

    /**
     * Works like addIngredientRowsWithBlank but uses type-5 rows and has no blank fallback, so an
     * empty ingredient list yields an empty returnList.
     */
    public final List addIngredientRows(Context context, List returnList, CalculationData target, boolean existsNewRow) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        Intrinsics.checkNotNullParameter(target, "target");


        List ingredientList = target.getIngredientList();
        int size;

        returnList.clear();

        // As in addIngredientRowsWithBlank, the blank added for existsNewRow is not counted in the
        // row total.
        size = ingredientList.size();
        if(existsNewRow){
            ingredientList.add(new IngredientData());
        }

        for (int i = 0; i < size; i++) {
            returnList.add(CustomMultiItemAdapter.Row.create(target, 5));
        }

        return returnList;
    }

    /**
     * Rebuilds returnList with one type-2 row per note, and changes each note in place so its mode
     * matches the requested one.
     */
    public final List addNoteItems(List returnList, List notes, boolean isMain, int mode) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");

        returnList.clear();

        // A null notes list throws from checkNotNull after returnList has already been cleared.
        Integer size = notes != null ? notes.size() : null;
        Intrinsics.checkNotNull(size);

        for (int i = 0; i < size; i++) {
            IngredientItem note = (IngredientItem) notes.get(i);

            note.setMode(mode);

            // modeActive is false only for mode 0. Any other mode, including a negative one, sets
            // it true.
            if (mode == 0)
                note.setModeActive(false);
            else
                note.setModeActive(true);


            returnList.add(CustomMultiItemAdapter.Row.create(note, 2));
        }
        return returnList;
    }

    // Default-argument bridge: bit 4 defaults isMain, bit 8 defaults mode
    public static List addNoteItemsDefault(MainViewModel mainViewModel, List list, List list2, boolean z, int i, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = true;
        }
        if ((i2 & 8) != 0) {
            i = 0;
        }
        return mainViewModel.addNoteItems(list, list2, z, i);
    }

    /**
     * Lays out the note viewer for item: a type-0 row, then types 4 and 6 only when the decoded
     * calculation has a non-empty check ingredient list, then a closing type-1 row. The result
     * holds either two or four rows.
     */
    public final List setAdapterNoteViewer(List returnList, IngredientItem item) {
        Intrinsics.checkNotNullParameter(returnList, "returnList");

        returnList.clear();

        returnList.add(CustomMultiItemAdapter.Row.create(item, 0));

        try {
            JsonUtils jsonUtils = JsonUtils.Companion.getInstance();
            // The anonymous TypeReference subclass keeps the CalculationData type available to
            // Jackson.
            CalculationData calculationData = jsonUtils != null ? jsonUtils.fromJson(item != null ? item.getCalculationJson() : null, new TypeReference<CalculationData>() {
            }) : null;

            // If decoding throws or yields null, the exception is caught here and the 4 and 6 rows
            // are skipped.
            if((calculationData != null ? calculationData.getCheckIngredientList() : null).size() > 0){
                returnList.add(CustomMultiItemAdapter.Row.create(item, 4));
                returnList.add(CustomMultiItemAdapter.Row.create(item, 6));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This row is added outside the try, so the type-1 row is present even when decoding
        // fails.
        returnList.add(CustomMultiItemAdapter.Row.create(item, 1));



        return returnList;
    }
}
