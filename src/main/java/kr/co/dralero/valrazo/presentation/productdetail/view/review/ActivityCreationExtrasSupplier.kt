package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Uses the given extras producer, falling back to the host activity's default creation extras. */
class ActivityCreationExtrasSupplier(
    private val extrasProducer: Function0<CreationExtras?>?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    /**
     * A null producer, or one that yields null, falls back to the host activity's default extras,
     * not the fragment's.
     */
    operator override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
