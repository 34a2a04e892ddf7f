/*
 * Supplies the ViewModelProvider.Factory for a view model. It resolves the lazily held store owner
 * and uses that owner's default factory when the owner offers one; otherwise it falls back to the
 * fragment's own default factory.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class OwnerViewModelFactoryProvider(private val thisViewModels: Fragment, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value creates the lazy owner if it does not exist yet.
        val owner = ownerDelegate.value
        return (((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
            ?: thisViewModels.defaultViewModelProviderFactory)
    }

}
