/*
 * Chooses the ViewModelProvider.Factory for creating a ViewModel. It uses the lazily resolved
 * store owner's default factory when it has one, otherwise the fragment's own default factory.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryGetter(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * Each call reads ownerDelegate.value, which forces the Lazy on first use and reuses that
     * owner afterwards.
     */
    override fun invoke(): ViewModelProvider.Factory {
        // Prefers the owner's factory, otherwise uses the fragment's
        return ownerDelegate.value.let { owner ->
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelProviderFactory
            } else {
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
