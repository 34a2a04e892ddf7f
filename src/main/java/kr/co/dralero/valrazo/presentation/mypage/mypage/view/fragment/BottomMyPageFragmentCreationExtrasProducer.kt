/*
 * Builds the CreationExtras for a view model lookup on demand, as a no-argument function, so the
 * choice is made each time it is invoked.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

// Uses the given extras if any, else the owner's defaults, else empty extras.
class BottomMyPageFragmentCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        // The producer's result is non-null, so the fallback applies only when no producer was
        // passed, and only then is the owner Lazy read and first initialized.
        return extrasProducer?.invoke()
            ?: ownerDelegate.value.let { owner ->
                when (owner) {
                    is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                    else -> CreationExtras.Empty
                }
            }
    }
}
