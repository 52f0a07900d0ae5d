package com.meldatro.apps.recipecalculator.ui.setting;

import I6.Intrinsics;
import I6.Reflection;

import H6.Function3;

import M1.b_2;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import com.meldatro.apps.recipecalculator.ui.backup.BackupActivity;
import com.meldatro.apps.recipecalculator.ui.purchase.RemoveAdsActivity;

import common.utils.DimensionUtils;

import app.databinding.ActivitySettingBinding;

import g2.LocaleManager;
import g2.ThemeManager;

import l2.BaseActivity;

import n8.a_2;

import r2.SettingViewModel;

import u6.Unit;

/**
 * Settings screen. It closes with result code 5 after a language change and passes result code 6
 * back from BackupActivity. Both paths finish without animation.
 */
public final class SettingActivity extends BaseActivity {
    public final e.c_2 removeAdsLauncher = P(new f.c_2(), result -> {
        ((e.a_2) result).b();
    });
    public final e.c_2 backupLauncher = P(new f.c_2(), result -> {
        // Only code 6 from the backup screen is forwarded to this activity's caller and closes it.
        // Any other code leaves the screen open.
        if (((e.a_2) result).b() == 6) {
            Intent intent = new Intent();
            setResult(6, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    });

    public SettingActivity() {
        super(2131492896, Reflection.b(SettingViewModel.class));
    }

    /**
     * Static accessor so the anonymous dialog callbacks can reach the typed view model.
     */
    public static final SettingViewModel getSettingViewModel(SettingActivity activity) {
        return (SettingViewModel) activity.getViewModel();
    }

    private final void setupToolbar() {
        t0(((ActivitySettingBinding) getBinding()).toolbar);

        h.a_2 supportActionBar = j0();
        if (supportActionBar != null) {
            supportActionBar.s(false);
        }

        h.a_2 supportActionBar2 = j0();
        if (supportActionBar2 != null) {
            supportActionBar2.r(true);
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
        // Read again on every resume, defaulting to false when the preference is unset.
        boolean removeAds = DimensionUtils.Companion.getPrefBoolean(this, "remove_ads", false);
        a_2.a.a("removeAds : " + removeAds);
    }

    public final void onClickBackup(View v) {
        Intrinsics.g(v, "v");
        Intent intent = new Intent(this, BackupActivity.class);
        backupLauncher.a(intent);
    }


    /**
     * The preselected index comes from the adapter built on array 2130903043, but the chosen index
     * is looked up in that same adapter. Both arrays must therefore list entries in the same
     * order. If the current language is absent, getPosition returns -1, so any pick counts as a
     * change.
     */
    public final void onClickLanguage(View view) {
        Intrinsics.g(view, "view");
        ArrayAdapter<CharSequence> arrayAdapterCreateFromResource = ArrayAdapter.createFromResource(this, 2130903043, android.R.layout.simple_spinner_item);
        Intrinsics.f(arrayAdapterCreateFromResource, "createFromResource(...)");
        final ArrayAdapter<CharSequence> arrayAdapter = arrayAdapterCreateFromResource;
        final int i = arrayAdapter.getPosition(LocaleManager.INSTANCE.getLanguage());
        final A1.c_2 materialDialog = new A1.c_2(this, null, 2, null);
        A1.c_2.y(materialDialog, Integer.valueOf(2131886394), null, 2, null);
        b_2.b(materialDialog, Integer.valueOf(2130903042), null, null, i, false, 0, 0, new Function3() {
            public final void onLanguageSelected(A1.c_2 dialog, int which, CharSequence charSequence) {

                a_2.a_3 application = a_2.a;
                Object[] arrayOf = new Object[]{which, charSequence};

                application.a("index : %d, text : %s", arrayOf);


                // Choosing the already selected entry does nothing. A different choice stores the
                // language, returns code 5 and closes.
                if (i != which) {
                    LocaleManager.INSTANCE.setLanguage(String.valueOf(arrayAdapter.getItem(which)));
                    application.a("language : " + LocaleManager.INSTANCE.getLanguage());
                    Intent intent = new Intent();
                    setResult(5, intent);
                    finish();
                    overridePendingTransition(0, 0);
                }
            }

            @Override
            public Object invoke(Object dialog, Object index, Object text) {
                onLanguageSelected((A1.c_2) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        }, 118, null);
        // The OK handler does nothing but check its argument. The change itself happens in the
        // selection callback above.
        A1.c_2.v(materialDialog, Integer.valueOf(android.R.string.ok), null, SettingActivityLanguageConfirm.instance, 2, null);
        A1.c_2.q(materialDialog, Integer.valueOf(android.R.string.cancel), null, null, 6, null);
        materialDialog.show();
    }

    public final void onClickMoreApps(View view) {
        Intrinsics.g(view, "view");
        DimensionUtils.Companion.openMoreApps(this, true);
    }

    public final void onClickBlog(View view) {
        Intrinsics.g(view, "view");
        Uri uri = Uri.parse("https://blog.example/");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    public final void onClickShare(View view) {
        Intrinsics.g(view, "view");
        StringBuffer stringBuffer = new StringBuffer();
        // The text is the string resource, a newline, then the Play Store details URL ending in
        // this app's package name.
        StringBuffer pre = stringBuffer.append(getString(2131886113)).append("\n");
        StringBuilder append = new StringBuilder().append("https://play.google.com/store/apps/details?id=").append(getPackageName()
        );
        pre.append(append.toString());
        Intent intent = new Intent("android.intent.action.SEND");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.putExtra("android.intent.extra.TEXT", stringBuffer.toString());
        intent.setType("text/plain");

        startActivity(Intent.createChooser(intent, getString(2131886441)));
    }

    public final void onClickTheme(View view) {
        Intrinsics.g(view, "view");
        ArrayAdapter<CharSequence> arrayAdapterCreateFromResource = ArrayAdapter.createFromResource(this, 2130903048, android.R.layout.simple_spinner_item);
        Intrinsics.f(arrayAdapterCreateFromResource, "createFromResource(...)");
        final ArrayAdapter<CharSequence> arrayAdapter = arrayAdapterCreateFromResource;
        // Preselection works only if the stored THEME_PREF value matches an entry of array
        // 2130903048 exactly. The stored value is that adapter's item text.
        final int i = arrayAdapter.getPosition(DimensionUtils.Companion.getPrefString(this, "THEME_PREF", "default"));
        final A1.c_2 materialDialog = new A1.c_2(this, null, 2, null);
        A1.c_2.y(materialDialog, Integer.valueOf(2131886448), null, 2, null);
        b_2.b(materialDialog, Integer.valueOf(2130903047), null, null, i, false, 0, 0, new Function3() {
            public final void onThemeSelected(A1.c_2 dialog, int which, CharSequence charSequence) {


                a_2.a_3 application = a_2.a;
                Object[] arrayOf = new Object[]{which, charSequence};
                application.a("index : %d, text : %s", arrayOf);

                // Unlike a language change, a theme change keeps this screen open. It writes the
                // preference, updates the view model, then applies the theme.
                if (i != which) {
                    String str = String.valueOf(arrayAdapter.getItem(which));
                    DimensionUtils.Companion.setPrefString(materialDialog.getContext(), "THEME_PREF", str);

                    application.a("theme : " + str);

                    SettingActivity.getSettingViewModel(SettingActivity.this).updateTheme(str);
                    ThemeManager.INSTANCE.applyTheme(str);
                }
            }

            @Override
            public Object invoke(Object dialog, Object index, Object text) {
                onThemeSelected((A1.c_2) dialog, ((Number) index).intValue(), (CharSequence) text);
                return Unit.INSTANCE;
            }
        }, 118, null);
        A1.c_2.v(materialDialog, Integer.valueOf(android.R.string.ok), null, SettingActivityThemeConfirm.instance, 2, null);
        A1.c_2.q(materialDialog, Integer.valueOf(android.R.string.cancel), null, null, 6, null);
        materialDialog.show();
    }

    public final void onClickRemoveAds(View view) {
        Intrinsics.g(view, "view");

        Intent intent = new Intent(this, RemoveAdsActivity.class);

        removeAdsLauncher.a(intent);
    }

    public final void onClickRating(View view) {
        Intrinsics.g(view, "view");
        DimensionUtils.Companion.openRatingDefault(DimensionUtils.Companion, this, false, 2, null);
    }

    public final void onClickSendEmail(View view) {
        Intrinsics.g(view, "view");
        Intent intentAddFlags = new Intent("android.intent.action.SEND");
        String[] strArr = {"support@mail.example"};
        intentAddFlags.putExtra("android.intent.extra.EMAIL", strArr);
        // Reuses the same string resource that starts the share text.
        intentAddFlags.putExtra("android.intent.extra.SUBJECT", getString(2131886113));
        intentAddFlags.setType("text/csv");
        startActivity(Intent.createChooser(intentAddFlags, getString(2131886438)));
    }

    public final void onClickPrivacyPolicy(View view) {
        Intrinsics.g(view, "view");
        Uri uri = Uri.parse("https://policy.example/privacy");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.g(item, "item");
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.g(newConfig, "newConfig");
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
