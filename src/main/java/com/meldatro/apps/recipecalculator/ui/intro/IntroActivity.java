package com.meldatro.apps.recipecalculator.ui.intro;

import I6.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import g2.LocaleManager;

import h.c_2;

import n8.a_2;

public final class IntroActivity extends c_2 {
    /**
     * Only RESULT_OK and RESULT_CANCELED are handled (see handleActivityResult); any other result
     * code is ignored.
     */
    public final e.c_2 resultLauncher = P(new f.c_2(), result -> handleActivityResult(this, (e.a_2) result));

    public IntroActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(2131492893);

        LocaleManager.INSTANCE.applyLanguage(this);

        scheduleMainMove();
    }

    /**
     * A zero delay still posts to the main looper, so moveToMain runs after onCreate has returned,
     * not inside it.
     */
    public final void scheduleMainMove() {
        IntroActivity activity = this;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> moveMainDelayed(activity), 0);
    }

    public static final void moveMainDelayed(IntroActivity activity) {
        activity.moveToMain();
    }

    /**
     * Reports RESULT_OK with an empty intent, then closes with no transition animation.
     */
    public final void moveToMain() {

        a_2.a.a("moveMainActivity");

        Intent intent = new Intent();
        intent.getExtras();
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {

        a_2.a.a("IntroActivity onBackPressed");

        exitIntro();
    }

    /**
     * setResult must come before the back handling finishes the activity, or the caller would not
     * get RESULT_CANCELED.
     */
    public final void exitIntro() {

        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public static final void handleActivityResult(IntroActivity activity, e.a_2 result) {
        Intrinsics.g(activity, "this$0");
        switch (result.b()) {
            case Activity.RESULT_OK -> {
                activity.moveToMain();
            }
            case Activity.RESULT_CANCELED -> {
                activity.exitIntro();
            }
        }
    }
}
