package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

private class ViewModelStoreProvider(private val ownerDelegate: kotlin.Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), kotlin.jvm.functions.Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // Reading the lazy owner here resolves it on the first call, not at construction.
        return ownerDelegate.value.viewModelStore
    }

}
