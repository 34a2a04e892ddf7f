package kr.co.dralero.valrazo.presentation.category.category_tab.view

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import kr.co.dralero.valrazo.presentation.category.category_tab.viewmodel.CategoryTabViewModel
import app.bridge.UiIntent

/**
 * Bound reference to CategoryTabViewModel.handleIntent. The arity of 1 and the signature string
 * must match that one-argument method.
 */
class DispatchIntentReference(viewModel: CategoryTabViewModel) :
    FunctionReferenceImpl(1, viewModel, CategoryTabViewModel::class.java, "handleIntent", "handleIntent(Lapp/bridge/UiIntent;)V", 0),
    Function1<UiIntent, Any?> {
    /**
     * receiver is the view model passed to the constructor, so this cast always succeeds.
     */
    override fun invoke(p1: UiIntent): Any? {
        return (receiver as CategoryTabViewModel).handleIntent(p1)
    }
}
