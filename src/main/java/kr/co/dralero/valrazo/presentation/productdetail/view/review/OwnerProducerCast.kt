/*
 * Wraps an owner producer in a named function class; each call forwards to it unchanged.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.ViewModelStoreOwner

public class OwnerProducerCast(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    public override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
