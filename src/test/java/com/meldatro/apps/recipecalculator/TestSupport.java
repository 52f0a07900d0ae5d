package com.meldatro.apps.recipecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.meldatro.apps.recipecalculator.data.CalculationData;
import com.meldatro.apps.recipecalculator.data.IngredientData;
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager;
import com.meldatro.apps.recipecalculator.ui.intro.IntroActivity;
import com.meldatro.apps.recipecalculator.ui.main.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import app.data.IngredientItem;

/** Shared steps of the app's tests: a fresh database, the app started past the intro, dialogs. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Robolectric gives each test a new app and files, but the database singleton outlives it. */
    public static DatabaseManager freshDatabase() throws Exception {
        Field field = DatabaseManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        DatabaseManager old = (DatabaseManager) field.get(null);
        if (old != null) old.close();
        field.set(null, null);
        return database();
    }

    public static DatabaseManager database() {
        return DatabaseManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs posted work, including coroutines that hop from the IO dispatcher to the main one: until
     * the main looper and the background workers stay quiet for five rounds (ten seconds at most).
     */
    public static void idle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean busy = !shadowOf(android.os.Looper.getMainLooper()).isIdle()
                    || Thread.getAllStackTraces().keySet().stream().anyMatch(thread -> thread.getState() == Thread.State.RUNNABLE
                    && (thread.getName().startsWith("DefaultDispatcher-worker") || thread.getName().startsWith("arch_disk_io")));
            quiet = busy ? 0 : quiet + 1;
        }
        ShadowLooper.idleMainLooper();
    }

    /** Starts MainActivity as the launcher does and hands it the result of the intro it opens. */
    public static MainActivity startPastIntro() {
        return startThroughIntro(false);
    }

    /** The intro runs over MainActivity and closes, as the system would run them. */
    public static MainActivity startThroughIntro(boolean backOnIntro) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent introIntent = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(IntroActivity.class.getName(), introIntent.getComponent().getClassName());
        main.pause();
        ActivityController<IntroActivity> intro = Robolectric.buildActivity(IntroActivity.class, introIntent).setup();
        if (backOnIntro) intro.get().onBackPressed();
        idle();
        assertTrue(intro.get().isFinishing());
        intro.pause();
        shadowOf(main.get()).receiveResult(introIntent, shadowOf(intro.get()).getResultCode(), shadowOf(intro.get()).getResultIntent());
        main.resume();
        intro.stop().destroy();
        idle();
        return main.get();
    }

    /** flour 500, sugar 200, butter 100 as the note's calculation JSON. */
    public static String recipeJson() {
        return recipeJson(new String[] {"flour", "sugar", "butter"}, new double[] {500, 200, 100});
    }

    /** Each name with its quantity, in order, as a note's calculation JSON. */
    public static String recipeJson(String[] names, double[] quantities) {
        CalculationData data = new CalculationData();
        for (int i = 0; i < names.length; i++) {
            IngredientData ingredient = new IngredientData();
            ingredient.setName(names[i]);
            ingredient.setQuantity(quantities[i]);
            data.getIngredientList().add(ingredient);
        }
        return data.toJsonString();
    }

    public static IngredientItem saveNote(String name, String memo, long groupId) {
        IngredientItem note = new IngredientItem();
        note.setName(name);
        note.setMemo(memo);
        note.setGroupId(groupId);
        note.setCalculationJson(recipeJson());
        note.setId(database().noteDao().insert(note));
        return note;
    }

    /** Lays the list out so that its rows exist, and returns the row at position. */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position);
    }

    public static MaterialDialog latestDialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    public static void press(MaterialDialog dialog, WhichButton which) {
        DialogActionExtKt.getActionButton(dialog, which).performClick();
        idle();
    }

    /** Lays a window's root view out at the screen's size, as the system does before drawing it. */
    public static void layOut(View root) {
        DisplayMetrics screen = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
    }

    /** A finger's tap on the middle of view. */
    public static void tap(View view) {
        touch(view, 0);
    }

    /** A finger on the middle of view for holdMillis: its window is laid out, then touched down and up there. */
    public static void touch(View view, long holdMillis) {
        View root = view.getRootView();
        layOut(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            if (action == MotionEvent.ACTION_UP) ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
            MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
                    at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        for (int frame = 0; frame < 10; frame++) { // animations (the drawer's slide) move as frames are drawn
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            root.draw(new Canvas());
        }
        idle();
    }

    /** The texts a person sees in a view tree, one per line. */
    public static String screenText(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text);
        }
    }

    /** Clicks the visible view in root whose text is text, as a person would, and idles. */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        view.performClick();
        idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
