package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

private class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), kotlin.jvm.functions.Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // Explicit extras win, and a null producer or null result falls through to the owner.
        val extras = extrasProducer?.invoke()
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            // Owners without default extras get empty extras.
            CreationExtras.Empty
        }
    }

}
