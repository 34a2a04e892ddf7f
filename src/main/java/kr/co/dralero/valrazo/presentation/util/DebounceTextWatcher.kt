package kr.co.dralero.valrazo.presentation.util

import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher that reports the text only once typing has paused for [delayMillis]: each change
 * restarts the wait, so a burst of keystrokes gives one [onDebouncedTextChanged] on the main thread.
 */
abstract class DebounceTextWatcher(private val delayMillis: Long) : TextWatcher {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    abstract fun onDebouncedTextChanged(s: Editable)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Drops a report still waiting for the pause, so it never arrives.
     */
    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }

    override fun afterTextChanged(s: Editable) {
        pending?.let { handler.removeCallbacks(it) }
        val task = Runnable { onDebouncedTextChanged(s) }
        pending = task
        handler.postDelayed(task, delayMillis)
    }
}
