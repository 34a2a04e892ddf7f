package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies the producer's creation extras, falling back to the host activity's defaults.
 */
class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // invoke() on a producer returns non-null extras, so the activity fallback runs only
        // without a producer.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
