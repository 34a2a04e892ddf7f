/*
 * Produces the view model factory on demand. The lazily held owner's default factory is used when
 * the owner implements HasDefaultViewModelProviderFactory; otherwise the fragment's default
 * factory is returned.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class ViewModelFactoryProvider(private val thisViewModels: Fragment, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Accessing value creates the owner if it has not been created yet.
        val owner = ownerDelegate.value
        return (((owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory)
            ?: thisViewModels.defaultViewModelProviderFactory)
    }

}
