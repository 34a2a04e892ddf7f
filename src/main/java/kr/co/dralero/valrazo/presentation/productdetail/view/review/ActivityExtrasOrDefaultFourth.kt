/*
 * Builds creation extras for an activity-scoped view model, using the optional producer first.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasOrDefaultFourth(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
): () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // Falls back to the activity's defaults when the producer is null; throws if no activity
        // is attached.
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
