/*
 * Reads the ViewModelStore from the lazily resolved owner, so the owner is initialized only when a
 * store is first requested.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreReader(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
