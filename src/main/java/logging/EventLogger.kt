package logging

import timber.log.Timber

/** The app's debug log, written through Timber. */
object EventLogger {
    fun log(message: String?, vararg args: Any?) {
        Timber.d(message, *args)
    }
}
