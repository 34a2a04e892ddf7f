package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import androidx.fragment.app.r0_2
import androidx.lifecycle.ViewModelStore

// Resolves the store of the lazily created owner.
class ViewModelStoreProducer(val ownerDelegate: Lazy<*>) : () -> ViewModelStore {

    /**
     * The store is looked up from ownerDelegate at call time, not at construction.
     */
    override fun invoke(): ViewModelStore = r0_2.a(ownerDelegate).viewModelStore
}
