package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModel store of the lazily resolved owner.
 */
class OwnerStore(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // First access resolves the lazy owner; later calls reuse that same owner.
        val owner = ownerDelegate.value
        return owner.viewModelStore
    }
}
