/*
 * Picks creation extras in order: the explicit producer if one is given, then the owner's default
 * extras, and finally CreationExtras.Empty.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's creation extras, then the owner's defaults, else empty extras.
 */
class OwnerCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * The owner delegate is read only when there is no producer; with no producer and no
     * default-factory owner, the result is Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
}
