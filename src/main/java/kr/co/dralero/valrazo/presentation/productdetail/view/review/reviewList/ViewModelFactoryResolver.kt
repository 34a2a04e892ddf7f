/*
 * Returns the store owner's default view model factory when the owner, resolved from its Lazy at
 * call time, implements HasDefaultViewModelProviderFactory; any other owner falls back to the
 * fragment's default factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryResolver(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
