package com.meldatro.apps.recipecalculator.manager

import androidx.appcompat.app.AppCompatDelegate

/**
 * Turns a THEME_PREF value (the theme values array: "light", "dark", "default") into the app's
 * night mode; "default" follows the system.
 */
object ThemeManager {
    fun applyTheme(theme: String) {
        AppCompatDelegate.setDefaultNightMode(
            when (theme) {
                "light" -> AppCompatDelegate.MODE_NIGHT_NO
                "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
            }
        )
    }
}
