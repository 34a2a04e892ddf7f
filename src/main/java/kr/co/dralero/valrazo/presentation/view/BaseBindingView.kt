package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A view that inflates a data binding into itself and binds it to its own [viewModel]. The host
 * forwards its pause to [onPause].
 */
abstract class BaseBindingView<VM>(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    abstract var viewModel: VM

    /** Called when the host pauses; nothing to do by default. */
    open fun onPause() {}
}
