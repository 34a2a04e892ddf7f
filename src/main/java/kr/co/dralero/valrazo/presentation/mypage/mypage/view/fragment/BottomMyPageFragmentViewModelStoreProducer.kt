/*
 * Returns the ViewModelStore of a lazily resolved owner, so view models live in that owner's
 * store.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class BottomMyPageFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
