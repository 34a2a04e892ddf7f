/*
 * Returns the host activity's default view model factory, looked up on each call.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class ActivityViewModelFactory(
    private val thisActivityViewModels: Fragment,
): () -> ViewModelProvider.Factory {
    public override fun invoke(): ViewModelProvider.Factory {
        // Throws if the fragment has no activity yet.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
