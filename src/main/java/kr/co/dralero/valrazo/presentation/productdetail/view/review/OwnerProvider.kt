package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the ViewModel store owner from the given producer.
 */
class OwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    /**
     * The producer runs on every call; results are not cached here.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
