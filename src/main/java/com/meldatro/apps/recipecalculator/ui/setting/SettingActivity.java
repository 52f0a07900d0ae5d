/*
 * Settings screen whose click handlers open other screens, web pages, share and email choosers,
 * and single-choice dialogs for language and theme. A language change returns code 5 and a backup
 * that returns code 6 passes 6 on; both finish this activity for its caller. A theme change is
 * stored and applied in place. The language and theme dialogs share one pattern. An adapter over a
 * values array finds the current index, and the dialog lists a parallel entries array. The chosen
 * index is then mapped back through the adapter.
 */
package com.meldatro.apps.recipecalculator.ui.setting;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.functions.Function3;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;

import com.meldatro.apps.recipecalculator.R;
import com.meldatro.apps.recipecalculator.ui.backup.BackupActivity;
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity;

import common.utils.DimensionUtils;

import app.databinding.ActivitySettingBinding;

import com.meldatro.apps.recipecalculator.manager.LocaleManager;
import com.meldatro.apps.recipecalculator.manager.ThemeManager;

import base.BaseActivity;

import timber.log.Timber;


import kotlin.Unit;

public final class SettingActivity extends BaseActivity {
    /**
     * The callback only reads the result code, so coming back from RemoveAdsActivity triggers no
     * action here.
     */
    public final ActivityResultLauncher<Intent> removeAdsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        result.getResultCode();
    });
    public final ActivityResultLauncher<Intent> backupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Code 6 from BackupActivity is passed on unchanged to this activity's caller, and
        // settings closes without animation. Any other code keeps settings open.
        if (result.getResultCode() == 6) {
            Intent intent = new Intent();
            setResult(6, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    });

    public SettingActivity() {
        super(R.layout.activity_setting, Reflection.getOrCreateKotlinClass(SettingViewModel.class));
    }

    /**
     * This is static so the anonymous dialog callback can reach the view model. The cast relies on
     * the SettingViewModel class passed to the base constructor.
     */
    public static final SettingViewModel getSettingViewModel(SettingActivity activity) {
        return (SettingViewModel) activity.getViewModel();
    }

    /**
     * Hides the default title and shows the up arrow, which onOptionsItemSelected turns into a
     * back press.
     */
    private final void setupToolbar() {
        setSupportActionBar(((ActivitySettingBinding) getBinding()).toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void initPreferenceSection() {
    }

    private void initSettingsSection() {
    }

    private void initMiscSection() {
    }

    private void initToolbar() {
        setupToolbar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the remove_ads preference, with a default of false, only to log it.
        boolean removeAds = DimensionUtils.Companion.getPrefBoolean(this, "remove_ads", false);
        Timber.d("removeAds : " + removeAds);
    }

    public final void onClickBackup(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intent intent = new Intent(this, BackupActivity.class);
        // Launched through backupLauncher so that its code-6 result is handled.
        backupLauncher.launch(intent);
    }


    /**
     * The preselected index comes from the adapter built on array R.array.language_values, but the
     * chosen index is looked up in that same adapter. Both arrays must therefore list entries in
     * the same order. If the current language is absent, getPosition returns -1, so any pick
     * counts as a change.
     */
    public final void onClickLanguage(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this, R.array.language_values, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(arrayAdapter, "createFromResource(...)");
        // currentIndex is final so the callback can compare the user's pick against the selection
        // shown when the dialog opened.
        final int currentIndex = arrayAdapter.getPosition(LocaleManager.INSTANCE.getLanguage());
        final MaterialDialog materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(Integer.valueOf(R.string.language_title), null);
        // With waitForPositiveButton set to true, the selection callback runs when OK is pressed,
        // not on each tap. Passing -1 for both colors keeps the default checked and unchecked
        // colors.
        DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, Integer.valueOf(R.array.language_entries), null, null, currentIndex, true, -1, -1, new Function3() {
            public final void onLanguageSelected(MaterialDialog dialog, int which, CharSequence charSequence) {

                Timber.d("index : %d, text : %s", which, charSequence);


                // Picking the entry that is already selected does nothing. For example, with
                // currentIndex 1, choosing 1 changes nothing, while choosing 2 stores language
                // value 2, returns code 5 and closes.
                if (currentIndex != which) {
                    LocaleManager.INSTANCE.setLanguage(String.valueOf(arrayAdapter.getItem(which)));
                    Timber.d("language : " + LocaleManager.INSTANCE.getLanguage());
                    Intent intent = new Intent();
                    setResult(5, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public Object invoke(Object dialog, Object index, Object text) {
                // The index arrives boxed, so it is unboxed through Number before the typed method
                // is called.
                onLanguageSelected((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        });
        // The OK listener does nothing beyond a null check. The language change itself happens in
        // the selection callback.
        materialDialog.positiveButton(Integer.valueOf(android.R.string.ok), null, SettingActivityLanguageConfirm.instance);
        // Cancel dismisses the dialog without calling the selection callback, so nothing changes.
        materialDialog.negativeButton(Integer.valueOf(android.R.string.cancel), null, null);
        materialDialog.show();
    }

    public final void onClickMoreApps(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DimensionUtils.Companion.openMoreApps(this, true);
    }

    public final void onClickBlog(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Uri uri = Uri.parse("https://blog.example/");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        // startActivity throws ActivityNotFoundException if no app handles VIEW for this URI.
        startActivity(intent);
    }

    public final void onClickShare(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        StringBuffer stringBuffer = new StringBuffer();
        // The shared text is the app name, a newline, and then the store listing URL built from
        // this app's package name.
        stringBuffer.append(getString(R.string.app_name)).append("\n");
        stringBuffer.append("https://play.google.com/store/apps/details?id=").append(getPackageName());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("android.intent.extra.TEXT", stringBuffer.toString());
        intent.setType("text/plain");

        // The chooser lets the user pick the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.share_app_title)));
    }

    public final void onClickTheme(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        final ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this, R.array.theme_values, android.R.layout.simple_spinner_item);
        Intrinsics.checkNotNullExpressionValue(arrayAdapter, "createFromResource(...)");
        // Preselection works only if the stored THEME_PREF value matches an entry of array
        // R.array.theme_values exactly. The stored value is that adapter's item text.
        final int currentIndex = arrayAdapter.getPosition(DimensionUtils.Companion.getPrefString(this, "THEME_PREF", "default"));
        final MaterialDialog materialDialog = new MaterialDialog(this, MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(Integer.valueOf(R.string.theme_title), null);
        // Same dialog setup as onClickLanguage: the callback runs on OK and the default colors are
        // kept.
        DialogSingleChoiceExtKt.listItemsSingleChoice(materialDialog, Integer.valueOf(R.array.theme_entries), null, null, currentIndex, true, -1, -1, new Function3() {
            public final void onThemeSelected(MaterialDialog dialog, int which, CharSequence charSequence) {


                Timber.d("index : %d, text : %s", which, charSequence);

                // Unlike a language change, a new theme does not finish the activity. The value
                // text is saved under THEME_PREF, passed to the view model and applied at once.
                if (currentIndex != which) {
                    String theme = String.valueOf(arrayAdapter.getItem(which));
                    // Uses the dialog's context for the preference write.
                    DimensionUtils.Companion.setPrefString(materialDialog.getContext(), "THEME_PREF", theme);

                    Timber.d("theme : " + theme);

                    SettingActivity.getSettingViewModel(SettingActivity.this).updateTheme(theme);
                    ThemeManager.INSTANCE.applyTheme(theme);
                }
            }

            @Override
            public Object invoke(Object dialog, Object index, Object text) {
                onThemeSelected((MaterialDialog) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        });
        materialDialog.positiveButton(Integer.valueOf(android.R.string.ok), null, SettingActivityThemeConfirm.instance);
        materialDialog.negativeButton(Integer.valueOf(android.R.string.cancel), null, null);
        materialDialog.show();
    }

    public final void onClickRemoveAds(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        Intent intent = new Intent(this, RemoveAdsActivity.class);

        // Started for a result, though the removeAdsLauncher callback takes no action on it.
        removeAdsLauncher.launch(intent);
    }

    public final void onClickRating(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        DimensionUtils.Companion.openRating(this);
    }

    public final void onClickSendEmail(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intent intent = new Intent("android.intent.action.SEND");
        // EXTRA_EMAIL takes an array of addresses, and the message/rfc822 type narrows the chooser
        // to mail apps.
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
        intent.setType("message/rfc822");
        startActivity(Intent.createChooser(intent, getString(R.string.send_email_title)));
    }

    public final void onClickPrivacyPolicy(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        Uri uri = Uri.parse("https://policy.example/privacy");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // android.R.id.home is the up arrow enabled in setupToolbar.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initPreferenceSection();
        initSettingsSection();
        initMiscSection();
        initToolbar();
    }
}
