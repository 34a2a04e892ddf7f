/*
 * Hands out the host activity's ViewModel store when invoked, which gives activity-scoped
 * ViewModel storage.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's ViewModel store.
 */
class ActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment has no activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
