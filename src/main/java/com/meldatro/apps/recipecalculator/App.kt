package com.meldatro.apps.recipecalculator

import android.app.Application
import common.utils.DimensionUtils
import com.meldatro.apps.recipecalculator.manager.ThemeManager
import lifecycle.ActivityTracker
import timber.log.Timber

/**
 * The application: sets up what the screens expect at start, a Timber tree for the app's logging,
 * the activity tracking that ActivityTracker reports from, and the stored theme.
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // One tree per process, even when the application is created again in the same process.
        if (Timber.treeCount == 0) {
            Timber.plant(Timber.DebugTree())
        }
        ActivityTracker.register(this)
        ThemeManager.applyTheme(DimensionUtils.getPrefString(this, "THEME_PREF", "default"))
    }
}
