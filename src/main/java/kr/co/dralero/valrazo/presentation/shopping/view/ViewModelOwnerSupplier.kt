/*
 * Hands back the owner from the wrapped producer, which is re-run on every call since nothing is
 * cached.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerSupplier(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
