/*
 * Chooses the ViewModel factory for a lazily resolved owner: the owner's own default factory if it
 * provides one, and otherwise the fragment's default.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default ViewModel factory, falling back to the fragment's own.
 */
class FragmentDefaultViewModelFactory(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Reading ownerDelegate.value resolves the owner on the first call; an owner without
     * HasDefaultViewModelProviderFactory makes the cast yield null, which selects the fallback.
     */
    override fun invoke(): ViewModelProvider.Factory = (
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ) ?: fragment.defaultViewModelProviderFactory
}
