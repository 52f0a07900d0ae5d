package com.meldatro.apps.recipecalculator.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.data.IngredientItem;

/** Lists put favourites first, then the newest notes. */
@Dao
public interface NoteDao {
    /** Returns the new note's id. */
    @Insert
    long insert(IngredientItem item);

    @Update
    int update(IngredientItem item);

    @Delete
    int delete(IngredientItem item);

    @Query("SELECT * FROM note ORDER BY isFavorite DESC, id DESC")
    List<IngredientItem> getAll();

    @Query("SELECT * FROM note WHERE groupId = :groupId ORDER BY isFavorite DESC, id DESC")
    List<IngredientItem> getByGroup(long groupId);

    /** Notes whose name or memo contains text as it is, without regard to case. */
    @Query("SELECT * FROM note WHERE instr(lower(name), lower(:text)) > 0 OR instr(lower(memo), lower(:text)) > 0"
            + " ORDER BY isFavorite DESC, id DESC")
    List<IngredientItem> search(String text);
}
