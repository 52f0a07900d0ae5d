package lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the activity on screen. The Application calls register(this) at start; from then on the
 * activity lifecycle callbacks keep it up to date.
 */
object ActivityTracker {
    private var current: WeakReference<Activity>? = null

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            current = WeakReference(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {
            current = WeakReference(activity)
        }

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (current?.get() === activity) current = null
        }
    }

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(callbacks)
    }

    /** The last created or resumed activity that is not destroyed, or null. */
    fun currentActivity(): Activity? = current?.get()
}
