/*
 * Returns whatever the wrapped producer yields, calling it again on each invocation with no
 * caching.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerGetter(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
