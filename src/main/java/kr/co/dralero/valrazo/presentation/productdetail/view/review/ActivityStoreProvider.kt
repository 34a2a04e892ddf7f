/*
 * Looks up the host activity's ViewModel store only when invoked, so ViewModels kept there are
 * scoped to the activity.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the host activity's ViewModel store.
 */
class ActivityStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Fails with IllegalStateException before attachment.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
