/*
 * Shows the intro layout in the current language, then closes itself as soon as the main thread is
 * free and returns RESULT_OK to its caller. A back press returns RESULT_CANCELED instead. A
 * launcher registered at construction routes the result of any activity it starts into the same
 * two exits: OK leads to moveToMain and cancel leads to exitIntro. Both exits finish without a
 * transition animation.
 */
package com.meldatro.apps.recipecalculator.ui.intro;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.manager.LocaleManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import timber.log.Timber;

public final class IntroActivity extends AppCompatActivity {
    /**
     * Registration is done in a field initializer because the result API requires launchers to be
     * registered before the activity reaches STARTED. The callback hands the result to
     * handleActivityResult.
     */
    public final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> handleActivityResult(this, result));

    public IntroActivity() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_intro);

        LocaleManager.INSTANCE.applyLanguage(this);

        scheduleMainMove();
    }

    public final void scheduleMainMove() {
        Handler handler = new Handler(Looper.getMainLooper());
        // A zero delay still defers the call to a later main-looper message, so onCreate returns
        // before finish runs.
        handler.postDelayed(() -> moveMainDelayed(this), 0);
    }

    public static final void moveMainDelayed(IntroActivity activity) {
        activity.moveToMain();
    }

    public final void moveToMain() {

        Timber.d("moveMainActivity");

        Intent intent = new Intent();
        intent.getExtras();
        // setResult must come before finish, or the caller does not receive RESULT_OK.
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {

        Timber.d("IntroActivity onBackPressed");

        exitIntro();
    }

    public final void exitIntro() {

        Intent intent = new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        // setResult runs before super.onBackPressed finishes the activity, so the caller sees
        // RESULT_CANCELED.
        super.onBackPressed();
        overridePendingTransition(0, 0);
    }

    public static final void handleActivityResult(IntroActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Result codes other than OK and CANCELED fall through and leave the activity open.
        switch (result.getResultCode()) {
            case Activity.RESULT_OK -> {
                activity.moveToMain();
            }
            case Activity.RESULT_CANCELED -> {
                activity.exitIntro();
            }
        }
    }
}
