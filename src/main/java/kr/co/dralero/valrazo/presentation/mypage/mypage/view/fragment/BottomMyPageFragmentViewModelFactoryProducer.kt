/*
 * Supplies the ViewModelProvider.Factory for a view model lookup, resolving it anew each time it
 * is invoked.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

// Prefers the owner's default factory and falls back to the fragment's own.
class BottomMyPageFragmentViewModelFactoryProducer(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the Lazy resolves the owner; if it lacks HasDefaultViewModelProviderFactory, the
        // as? cast gives null and the passed-in fragment's factory is used.
        return ownerDelegate.value
            .let { owner ->
                (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: thisViewModels.defaultViewModelProviderFactory
            }
    }
}
