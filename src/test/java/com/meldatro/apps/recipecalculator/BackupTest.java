/*
 * Robolectric tests of backup and restore. The first backs up a note, deletes it, walks from the
 * note list through the settings screen to the backup screen and restores, then hands result code
 * 6 back along that chain and checks that the list shows the note again. The second checks that a
 * missing backup and a backup with an unusable note row each end in a toast, with the stored notes
 * and groups unchanged.
 */
package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meldatro.apps.recipecalculator.ui.backup.BackupActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;
import com.meldatro.apps.recipecalculator.ui.setting.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.data.IngredientItem;

/** Issue 11: backup and restore of the notes and groups, from the settings to the list. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.freshDatabase();
    }

    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void restoreBringsADeletedNoteBackToTheList() {
        IngredientItem bread = TestSupport.saveNote("Bread", "Weekend loaf", 2L);
        BackupActivity first = Robolectric.buildActivity(BackupActivity.class).setup().get();
        TestSupport.click(screen(first), "Back up notes");
        // The backup is taken while Bread still exists, so the deletion that follows is what the
        // restore must undo.
        assertEquals("The backup is saved", ShadowToast.getTextOfLatestToast());
        TestSupport.database().noteDao().delete(bread);

        MainActivity main = TestSupport.startPastIntro();
        assertFalse(TestSupport.screenText(screen(main)).contains("Bread"));
        Intent settingIntent = SettingsTest.openSettings(main);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingIntent).setup().get();
        TestSupport.click(screen(settings), "Backup and restore");
        // The backup screen is built from the intent the settings screen actually started, so it
        // runs as it would in the app.
        Intent backupIntent = shadowOf(settings).getNextStartedActivityForResult().intent;
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class, backupIntent).setup().get();
        TextView restore = backup.getBinding().googleRestoreButton;
        assertEquals("Restore notes", restore.getText().toString());
        restore.performClick();
        // A successful restore closes the backup screen with result code 6.
        assertTrue(backup.isFinishing());
        assertEquals(6, shadowOf(backup).getResultCode());

        // Given code 6, the settings screen closes with the same code, which is then passed on to
        // the note list.
        shadowOf(settings).receiveResult(backupIntent, 6, new Intent());
        assertTrue(settings.isFinishing());
        assertEquals(6, shadowOf(settings).getResultCode());
        shadowOf(main).receiveResult(settingIntent, 6, new Intent());
        TestSupport.idle();
        String list = TestSupport.screenText(screen(main));
        // The restored note is listed with its group shown as Default.
        assertTrue(list, list.contains("Bread\n") && list.contains("Default\n"));
    }

    @Test
    public void failedRestoreLeavesTheDataAsItWas() throws Exception {
        TestSupport.saveNote("Bread", "", 2L);
        BackupActivity backup = Robolectric.buildActivity(BackupActivity.class).setup().get();
        TestSupport.click(screen(backup), "Restore notes");
        // With no stored backup, the restore stops at a toast.
        assertEquals("No backup found", ShadowToast.getTextOfLatestToast());

        // A backup whose note row cannot be inserted: the tables were emptied first, so all must roll back.
        File stored = new File(backup.getFilesDir(), "drive/local@localhost/recipe_calculator_backup.json");
        // The folder is made first, because Files.write does not create missing parent folders.
        stored.getParentFile().mkdirs();
        Files.write(stored.toPath(), "{\"note\":[{\"id\":5,\"no_such_column\":1}]}".getBytes(StandardCharsets.UTF_8));
        TestSupport.click(screen(backup), "Restore notes");
        assertEquals("The backup failed", ShadowToast.getTextOfLatestToast());

        // Unlike a successful restore, a failed one leaves the backup screen open.
        assertFalse(backup.isFinishing());
        assertEquals("Bread", TestSupport.database().noteDao().getAll().get(0).getName());
        assertEquals(1, TestSupport.database().noteDao().getAll().size());
        // One note and two groups remain, just as before the attempt.
        assertEquals(2, TestSupport.database().groupDao().getAllGroups().size());
    }
}
