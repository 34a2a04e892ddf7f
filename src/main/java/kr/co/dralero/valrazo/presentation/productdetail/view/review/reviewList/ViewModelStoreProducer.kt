package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

// Resolves the store of the lazily created owner.
class ViewModelStoreProducer(val ownerDelegate: Lazy<*>) : () -> ViewModelStore {

    /**
     * The store is looked up from ownerDelegate at call time, not at construction.
     */
    override fun invoke(): ViewModelStore = (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
}
