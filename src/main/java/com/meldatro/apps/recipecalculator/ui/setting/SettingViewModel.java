package com.meldatro.apps.recipecalculator.ui.setting;

import android.app.Application;

import base.BaseViewModel;

/**
 * View model of the settings screen. The screen tells it the chosen theme (a THEME_PREF value);
 * nothing reads it back, so it is not kept.
 */
public final class SettingViewModel extends BaseViewModel {
    public SettingViewModel(Application application) {
        super(application);
    }

    public final void updateTheme(String theme) {
    }
}
