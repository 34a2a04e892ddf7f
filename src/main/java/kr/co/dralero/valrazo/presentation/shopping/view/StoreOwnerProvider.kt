/*
 * Wraps an owner producer as a function that calls it again on each invoke and returns whatever
 * ViewModelStoreOwner it yields, caching nothing.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class StoreOwnerProvider(private val ownerProducer: kotlin.jvm.functions.Function0<ViewModelStoreOwner>) : Lambda<ViewModelStoreOwner>(0), kotlin.jvm.functions.Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }

}
