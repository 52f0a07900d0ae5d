package keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.ViewTreeObserver

/**
 * Measures the soft keyboard from the window's visible frame after each layout and tells the
 * observer when the height changes. A covered strip under 15% of the screen (system bars) counts
 * as no keyboard.
 */
class KeyboardHelper(private val activity: Activity?) : ViewTreeObserver.OnGlobalLayoutListener {
    private var observer: KeyboardHeightListener? = null
    private var lastHeight = -1
    private var started = false

    fun start() {
        val decorView = activity?.window?.decorView ?: return
        if (!started) {
            decorView.viewTreeObserver.addOnGlobalLayoutListener(this)
            started = true
        }
    }

    fun close() {
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        started = false
        observer = null
    }

    fun setKeyboardHeightObserver(listener: KeyboardHeightListener?) {
        observer = listener
    }

    override fun onGlobalLayout() {
        val activity = activity ?: return
        val decorView = activity.window?.decorView ?: return
        val frame = Rect()
        decorView.getWindowVisibleDisplayFrame(frame)
        val screenHeight = decorView.rootView.height
        var height = screenHeight - frame.bottom
        if (height < screenHeight * 0.15) height = 0
        if (height != lastHeight) {
            lastHeight = height
            observer?.onKeyboardHeightChanged(height, activity.resources.configuration.orientation)
        }
    }
}
