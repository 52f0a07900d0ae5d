/*
 * Static helpers in a companion object with no fields. Most take a nullable Context and, when it
 * is null, return a fallback (empty text, the given default, density 1) or do nothing. The
 * preference getters and setters all read and write one private file through preferences. The two
 * store openers share openStore, which chooses the task flag and logs, instead of throwing, when
 * no app opens the link.
 */
package common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.text.Spanned
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.text.HtmlCompat
import com.google.android.gms.ads.AdSize
import com.meldatro.apps.recipecalculator.R
import com.meldatro.apps.recipecalculator.room.database.DatabaseManager
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import logging.EventLogger

/**
 * Small helpers for sizes, text, preferences, sharing and the store pages.
 */
class DimensionUtils {
    companion object {
        @JvmStatic
        fun dpToPx(context: Context?, dp: Float): Int {
            val density = context?.resources?.displayMetrics?.density ?: 1f
            return Math.round(dp * density)
        }

        /**
         * A null html gives an empty Spanned instead of failing.
         */
        fun formatHtml(html: String?): Spanned = HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)

        /** An empty text when the time or the pattern is missing. */
        fun formatDate(time: Long?, pattern: String?): String {
            if (time == null || pattern == null) return ""
            // A new formatter is made on each call, since SimpleDateFormat is not thread-safe.
            // Locale.getDefault gives month and day names in the device language. A malformed
            // pattern throws.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
        }

        /**
         * The number with grouping commas and up to three decimals, e.g. 1234.5 gives "1,234.5";
         * NumberInput.normalize reads it back.
         */
        fun format(value: Double): String {
            // The US symbols keep the comma grouping and the dot decimal whatever the device
            // locale.
            val decimalFormat = DecimalFormat("#,##0.###", DecimalFormatSymbols(Locale.US))
            // HALF_UP rounds a trailing 5 upward: 0.0625 gives "0.063", where the default
            // HALF_EVEN would give "0.062".
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            return decimalFormat.format(value)
        }

        fun copyToClipboard(context: Context?, text: String?) {
            // A null context or a failed cast ends the call without copying.
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        }

        fun showToast(context: Context?, message: String?) {
            if (context == null) return
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }

        /** Sends text through the share chooser titled title. */
        fun shareText(context: Context?, title: String?, text: String?) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            val chooser = Intent.createChooser(intent, title)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(chooser)
        }

        /** The shown name of a group: the built-in groups' keys become text, other names stay. */
        fun formatGroupName(context: Context?, name: String?): String {
            // A null name matches no key and falls to 0, so the result is an empty text. With a
            // null context, the built-in keys come back unchanged.
            val resId = when (name) {
                DatabaseManager.GROUP_ALL -> R.string.group_all
                DatabaseManager.GROUP_DEFAULT -> R.string.group_default
                else -> 0
            }
            if (resId != 0 && context != null) return context.getString(resId)
            return name ?: ""
        }

        /** The string resource with this name, or an empty text if there is none. */
        fun getResourceString(context: Context?, name: String): String {
            if (context == null) return ""
            // getIdentifier returns 0 when no string has that entry name, so a missing name gives
            // an empty text.
            val resId = context.resources.getIdentifier(name, "string", context.packageName)
            return if (resId == 0) "" else context.getString(resId)
        }

        fun hideKeyboard(context: Context?) {
            val activity = context as? Activity ?: return
            // When nothing has focus, the decor view still supplies this window's token, which
            // hideSoftInputFromWindow needs.
            val view = activity.currentFocus ?: activity.window?.decorView ?: return
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /** An anchored adaptive banner as wide as the screen. */
        fun getAdSize(activity: Activity): AdSize {
            val metrics = activity.resources.displayMetrics
            // Pixels become whole dp, truncated: 1080 px at density 2.625 is 411.4 dp, which gives
            // 411.
            val widthDp = (metrics.widthPixels / metrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
        }

        /**
         * packageName + "_preferences" in private mode is the file PreferenceManager uses by
         * default, so settings screens built on it share these values.
         */
        private fun preferences(context: Context): SharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

        fun getPrefBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean {
            if (context == null) return defaultValue
            return preferences(context).getBoolean(key, defaultValue)
        }

        fun setPrefBoolean(context: Context?, key: String, value: Boolean) {
            if (context == null) return
            // apply writes to disk in the background; a read right after already sees the new
            // value.
            preferences(context).edit().putBoolean(key, value).apply()
        }

        fun getPrefString(context: Context?, key: String, defaultValue: String): String {
            if (context == null) return defaultValue
            return preferences(context).getString(key, defaultValue) ?: defaultValue
        }

        fun setPrefString(context: Context?, key: String, value: String?) {
            if (context == null) return
            // A null value removes the key, so the next getPrefString returns its default.
            preferences(context).edit().putString(key, value).apply()
        }

        /** Opens the maker's page in the store. */
        fun openMoreApps(context: Context?, newTask: Boolean) {
            openStore(context, "market://search?q=pub:Meldatro", newTask)
        }

        /** Opens this app's store page for a rating. */
        fun openRating(context: Context?) {
            if (context == null) return
            openStore(context, "market://details?id=" + context.packageName, false)
        }

        private fun openStore(context: Context?, uri: String, newTask: Boolean) {
            if (context == null) return
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            // The new-task flag is added when the caller asks for it, or when the context is not
            // an activity and so requires it.
            if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // ActivityNotFoundException means no installed app handles the market: link; it is
                // only logged, and the user sees nothing.
                EventLogger.log("no app opens %s", uri)
            }
        }
    }
}
