/*
 * Returns the ViewModelStore of an owner that is resolved lazily, on the first call only.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class OwnerViewModelStore(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    public override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
