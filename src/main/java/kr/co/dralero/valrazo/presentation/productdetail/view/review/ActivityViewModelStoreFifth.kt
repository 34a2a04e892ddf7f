/*
 * Gives the activity's ViewModelStore, so view models placed there live as long as the activity
 * does.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class ActivityViewModelStoreFifth(
    private val thisActivityViewModels: Fragment,
): () -> ViewModelStore {
    public override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
