package kr.co.dralero.valrazo.presentation.component

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout

/**
 * A container that tells its listener when the soft keyboard opens or closes, judged from how much
 * of the window the keyboard covers (more than a quarter of the root view's height counts as open).
 */
class SoftKeyboardDecoratorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    interface OnKeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    private var listener: OnKeyboardListener? = null
    private var keyboardShown = false

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = rootView ?: return@OnGlobalLayoutListener
        val visible = Rect()
        root.getWindowVisibleDisplayFrame(visible)
        val covered = root.height - visible.bottom
        val shown = covered > root.height / 4
        // Only a change of state is reported.
        if (shown != keyboardShown) {
            keyboardShown = shown
            if (shown) listener?.onKeyboardShown() else listener?.onKeyboardHidden()
        }
    }

    fun setOnKeyboardListener(listener: OnKeyboardListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }
}
