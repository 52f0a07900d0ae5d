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

    /** Notes whose name or memo contains text. */
    @Query("SELECT * FROM note WHERE name LIKE '%' || :text || '%' OR memo LIKE '%' || :text || '%'"
            + " ORDER BY isFavorite DESC, id DESC")
    List<IngredientItem> search(String text);
}
