/*
 * Returns creation extras from the optional producer, or the host activity's defaults when there
 * is none.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ActivityExtrasOrDefaultSecond(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment,
): () -> CreationExtras {
    public override fun invoke(): CreationExtras {
        // requireActivity throws when the fragment is not attached.
        return extrasProducer?.invoke()
            ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
