/*
 * Resolves creation extras from the caller's producer first, then from the lazily resolved owner's
 * default extras, and finally falls back to CreationExtras.Empty when the owner has no default
 * factory.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class OwnerCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved only here, after the producer path is ruled out, so a given
        // producer never forces the Lazy.
        val owner = ownerDelegate.value
        val ownerWithExtras = owner as? HasDefaultViewModelProviderFactory
        return ownerWithExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
