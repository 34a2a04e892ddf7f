/*
 * Wraps a ViewModelStoreOwner producer and calls it on every invocation, without caching the
 * owner.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
