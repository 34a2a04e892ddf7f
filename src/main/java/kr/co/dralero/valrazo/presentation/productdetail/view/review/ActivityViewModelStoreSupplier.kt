package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** Supplies the host activity's [ViewModelStore] for activity-scoped view models. */
class ActivityViewModelStoreSupplier(private val fragment: Fragment) : Function0<ViewModelStore> {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while attached.
     */
    operator override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
