/*
 * Returns the view model store of the lazily resolved owner. The first call resolves the owner,
 * and later calls reuse it.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerDelegate.value
        return owner.viewModelStore
    }
}
