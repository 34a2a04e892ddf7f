/*
 * Yields the CreationExtras for ViewModel creation. It uses the given producer when one exists,
 * and falls back to the lazily resolved store owner only when the producer is null.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    /**
     * The Lazy owner is read only on the fallback path, so a supplied producer leaves it
     * uninitialized.
     */
    override fun invoke(): CreationExtras {
        // Falls back to the owner's default extras, or empty extras if it has none
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                if (owner is HasDefaultViewModelProviderFactory) {
                    owner.defaultViewModelCreationExtras
                } else {
                    CreationExtras.Empty
                }
            }
    }
}
