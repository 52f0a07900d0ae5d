package r2;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import l2.BaseViewModel;

/**
 * View model of the settings screen. It holds the chosen theme (a THEME_PREF value).
 */
public final class SettingViewModel extends BaseViewModel {
    public final MutableLiveData<String> themeLiveData = new MutableLiveData<>();

    public SettingViewModel(Application application) {
        super(application);
    }

    public final void updateTheme(String theme) {
        themeLiveData.setValue(theme);
    }
}
