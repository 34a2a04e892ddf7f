/*
 * Delegates to the wrapped owner producer, which runs again on every call because nothing here
 * caches the result.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
