/*
 * Gives the factory for ViewModels kept in a lazily resolved owner, preferring that owner's
 * default factory over the fragment's.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default ViewModel factory, falling back to the fragment's own.
 */
class OwnerFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * The as? cast returns null for owners without a default factory, and that null falls through
     * to the fragment's factory; the delegate is resolved on the first call.
     */
    override fun invoke(): ViewModelProvider.Factory = (
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ) ?: fragment.defaultViewModelProviderFactory
}
