package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's creation extras, falling back to the host activity's defaults.
 */
class ActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // invoke() returns non-null extras, so the activity is consulted only without a producer;
        // requireActivity() throws if detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
