package g2

import android.content.Context
import android.content.res.Configuration
import common.utils.DimensionUtils
import java.util.Locale

/**
 * The app's language: a code from the language codes array, stored under LANGUAGE_PREF and
 * applied to the configuration of a context (each activity applies it when it is created, so a
 * recreated screen shows a new choice). Without a stored code the device's language is current.
 */
object LocaleManager {
    private const val LANGUAGE_PREF = "LANGUAGE_PREF"

    private var context: Context? = null

    fun getLanguage(): String {
        val stored = context?.let { DimensionUtils.getPrefString(it, LANGUAGE_PREF, "") }
        return if (stored.isNullOrEmpty()) Locale.getDefault().language else stored
    }

    fun setLanguage(language: String) {
        context?.let { DimensionUtils.setPrefString(it, LANGUAGE_PREF, language) }
    }

    fun applyLanguage(context: Context) {
        this.context = context.applicationContext
        val locale = Locale.forLanguageTag(getLanguage())
        Locale.setDefault(locale)
        for (resources in listOf(context.resources, context.applicationContext.resources)) {
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}
