/*
 * Copies the whole database to the signed-in account's Drive as one JSON object, and back. A
 * backup click reads each app table listed in sqlite_master into an array of column-to-value rows
 * and uploads the UTF-8 text under one fixed file name. A restore click downloads that file,
 * converts all of it with readTables, then replaces the tables in one Room transaction and
 * finishes with result code 6. Both clicks need a signed-in account first, and an I/O, JSON or SQL
 * exception is logged and shown as a failure message.
 */
package com.meldatro.apps.recipecalculator.ui.backup;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQueryBuilder;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.services.drive.Drive;
import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager;
import com.meldatro.apps.recipecalculator.ui.main.main.MainViewModel;

import app.databinding.BackupActivityBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Backs the notes and groups up to the signed-in account's Drive and restores them. The backup is
 * one JSON file with every row of each of the app's tables. A restore replaces those rows in one
 * transaction, then closes with result code 6; without a stored backup it says so and changes
 * nothing.
 */
public final class BackupActivity extends BaseActivity<BackupActivityBinding, MainViewModel> {
    /**
     * Backup and restore use this same name.
     */
    private static final String BACKUP_FILE = "recipe_calculator_backup.json";

    // The app's tables: all but SQLite's and Room's own.
    private static final String TABLES_QUERY = "SELECT name FROM sqlite_master WHERE type = ? AND name NOT LIKE ? AND name NOT IN (?, ?)";
    /**
     * Bound in order to the four placeholders: the table type, the LIKE pattern for SQLite's own
     * tables, and the two named tables that are left out.
     */
    private static final Object[] TABLES_ARGS = {"table", "sqlite_%", "android_metadata", "room_master_table"};

    public BackupActivity() {
        super(R.layout.backup_activity, Reflection.getOrCreateKotlinClass(MainViewModel.class));
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The binding's toolbar becomes the action bar, so its home button reaches
        // onOptionsItemSelected.
        setSupportActionBar(getBinding().toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public final void onClickBackupGoogleSignCheck(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Null when no account is signed in; signedInDrive has then already shown the message.
        Drive drive = signedInDrive();
        if (drive == null) {
            return;
        }
        try {
            // The whole export is built in memory as one string before the upload starts.
            drive.upload(BACKUP_FILE, exportTables().toString().getBytes(StandardCharsets.UTF_8));
            showMessage(R.string.backup_complete);
        } catch (IOException | JSONException | SQLException e) {
            Timber.e(e, "backup");
            showMessage(R.string.backup_failed);
        }
    }

    public final void onClickRestoreGoogleSignCheck(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Drive drive = signedInDrive();
        if (drive == null) {
            return;
        }
        try {
            // A null result is taken to mean no stored backup, and the database is not touched.
            byte[] content = drive.download(BACKUP_FILE);
            if (content == null) {
                showMessage(R.string.backup_not_found);
                return;
            }
            // The JSON is parsed and converted in full before importTables runs, so a malformed
            // file fails before any row is deleted.
            importTables(readTables(new JSONObject(new String(content, StandardCharsets.UTF_8))));
        } catch (IOException | JSONException | SQLException e) {
            Timber.e(e, "restore");
            showMessage(R.string.backup_failed);
            // The screen stays open after a failure.
            return;
        }
        // Reached only after the import's transaction has returned without throwing.
        setResult(6, new Intent());
        finish();
        // Passing 0 for both animations closes the screen without a transition.
        overridePendingTransition(0, 0);
    }

    private Drive signedInDrive() {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
        if (account == null) {
            showMessage(R.string.backup_sign_in_required);
            return null;
        }
        Timber.d("account : %s", account.getEmail());
        return new Drive(this, account);
    }

    private JSONObject exportTables() throws JSONException {
        // The database is queried directly rather than through the DAOs, so the export reads every
        // app table with all of its columns.
        SupportSQLiteDatabase db = DatabaseManager.getInstance(this).getOpenHelper().getWritableDatabase();
        JSONObject tables = new JSONObject();
        // Try-with-resources closes both cursors, the outer one and the one for each table, even
        // when a JSON put throws.
        try (Cursor names = db.query(TABLES_QUERY, TABLES_ARGS)) {
            while (names.moveToNext()) {
                String table = names.getString(0);
                JSONArray rows = new JSONArray();
                // A builder with no columns or selection set reads every column of every row.
                try (Cursor cursor = db.query(SupportSQLiteQueryBuilder.builder(table).create())) {
                    while (cursor.moveToNext()) {
                        JSONObject row = new JSONObject();
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            String column = cursor.getColumnName(i);
                            // Value types are kept: integers as long, reals as double, and NULL as
                            // JSONObject.NULL; any other type goes through getString.
                            switch (cursor.getType(i)) {
                                case Cursor.FIELD_TYPE_NULL -> row.put(column, JSONObject.NULL);
                                case Cursor.FIELD_TYPE_INTEGER -> row.put(column, cursor.getLong(i));
                                case Cursor.FIELD_TYPE_FLOAT -> row.put(column, cursor.getDouble(i));
                                default -> row.put(column, cursor.getString(i));
                            }
                        }
                        rows.put(row);
                    }
                }
                tables.put(table, rows);
            }
        }
        return tables;
    }

    /** The backup's rows by table, read in full before anything is changed. */
    private static Map<String, List<ContentValues>> readTables(JSONObject backup) throws JSONException {
        Map<String, List<ContentValues>> tables = new LinkedHashMap<>();
        for (Iterator<String> names = backup.keys(); names.hasNext(); ) {
            String table = names.next();
            JSONArray rows = backup.getJSONArray(table);
            List<ContentValues> values = new ArrayList<>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                ContentValues rowValues = new ContentValues();
                for (Iterator<String> columns = row.keys(); columns.hasNext(); ) {
                    String column = columns.next();
                    Object value = row.get(column);
                    // org.json represents a JSON null by the JSONObject.NULL sentinel, so it is
                    // matched by identity and stored as SQL NULL.
                    if (value == JSONObject.NULL) {
                        rowValues.putNull(column);
                    } else if (value instanceof Integer || value instanceof Long) {
                        rowValues.put(column, ((Number) value).longValue());
                    } else if (value instanceof Number) {
                        rowValues.put(column, ((Number) value).doubleValue());
                    } else {
                        // Strings, and anything else, are stored as text.
                        rowValues.put(column, String.valueOf(value));
                    }
                }
                values.add(rowValues);
            }
            tables.put(table, values);
        }
        return tables;
    }

    /** Empties every backed-up table first, then inserts its rows; a failure rolls all back. */
    private void importTables(Map<String, List<ContentValues>> tables) {
        DatabaseManager databaseManager = DatabaseManager.getInstance(this);
        SupportSQLiteDatabase db = databaseManager.getOpenHelper().getWritableDatabase();
        // runInTransaction commits only if the block returns; an exception thrown inside rolls
        // back the deletes and the inserts together and reaches the restore click's catch.
        databaseManager.runInTransaction(() -> {
            for (String table : tables.keySet()) {
                // Every table named in the backup is emptied before any insert, so restored ids
                // don't collide with old rows; tables missing from the backup keep their rows.
                db.delete(table, null, null);
            }
            for (Map.Entry<String, List<ContentValues>> table : tables.entrySet()) {
                for (ContentValues row : table.getValue()) {
                    // A row that breaks a constraint makes insert throw SQLException, which rolls
                    // back the whole restore.
                    db.insert(table.getKey(), SQLiteDatabase.CONFLICT_ABORT, row);
                }
            }
        });
    }

    private void showMessage(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The up arrow in the action bar acts as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
