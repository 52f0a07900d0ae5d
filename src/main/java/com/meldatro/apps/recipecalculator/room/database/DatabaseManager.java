package com.meldatro.apps.recipecalculator.room.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.meldatro.apps.recipecalculator.room.dao.GroupDao;
import com.meldatro.apps.recipecalculator.room.dao.NoteDao;
import com.meldatro.apps.recipecalculator.room.entity.GroupInfo;
import com.meldatro.apps.recipecalculator.room.typeconverter.DateTypeConverter;

import app.data.IngredientItem;

/**
 * The app's database. Queries are allowed on the main thread, because the list rows and the note
 * screen read groups there. A new database starts with group 1 (all notes) and group 2 (the
 * default group), whose names are keys that DimensionUtils.formatGroupName shows as text.
 */
@Database(entities = {IngredientItem.class, GroupInfo.class}, version = 1, exportSchema = false)
@TypeConverters({DateTypeConverter.class})
public abstract class DatabaseManager extends RoomDatabase {
    public static final String GROUP_ALL = "group_all";
    public static final String GROUP_DEFAULT = "group_default";

    private static volatile DatabaseManager instance;

    public abstract GroupDao groupDao();

    public abstract NoteDao noteDao();

    /** The one database; null only if it was never opened and no context is given. */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), DatabaseManager.class, "recipe_calculator.db")
                            .allowMainThreadQueries()
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    String sql = "INSERT INTO group_info (id, name, color) VALUES (?, ?, ?)";
                                    db.execSQL(sql, new Object[]{1L, GROUP_ALL, "#607D8B"});
                                    db.execSQL(sql, new Object[]{2L, GROUP_DEFAULT, "#4CAF50"});
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }
}
