/*
 * Resolves creation extras for a view model whose owner comes from a lazy delegate.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

public class OwnerExtrasOrDefaultSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * A non-null producer wins; otherwise the lambda runs at once, forcing the lazy owner only on
     * this path.
     */
    public override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: {
        val owner = ownerDelegate.value
        // Owners lacking a default factory yield CreationExtras.Empty.
        if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }.invoke()
}
