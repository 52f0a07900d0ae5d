package com.meldatro.apps.recipecalculator.manager

import android.content.Context
import android.content.res.Configuration
import common.utils.DimensionUtils
import lifecycle.ActivityTracker
import java.util.Locale

/**
 * The app's language: a code from the language codes array, stored under LANGUAGE_PREF and
 * applied to the configuration of a context (MainActivity applies it when it is created, so the
 * screen recreated after a change shows the new language). Without a stored code the device's
 * language is current. getLanguage and setLanguage use the activity on screen.
 */
object LocaleManager {
    private const val LANGUAGE_PREF = "LANGUAGE_PREF"

    fun getLanguage(): String = language(ActivityTracker.currentActivity())

    fun setLanguage(language: String) {
        DimensionUtils.setPrefString(ActivityTracker.currentActivity(), LANGUAGE_PREF, language)
    }

    fun applyLanguage(context: Context) {
        val locale = Locale.forLanguageTag(language(context))
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    private fun language(context: Context?): String =
        DimensionUtils.getPrefString(context, LANGUAGE_PREF, "").ifEmpty { Locale.getDefault().language }
}
