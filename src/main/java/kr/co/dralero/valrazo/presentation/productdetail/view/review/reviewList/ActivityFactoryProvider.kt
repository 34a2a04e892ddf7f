/*
 * Returns the host activity's default ViewModel factory, looked up on each call, so the fragment
 * must be attached then.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewList

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(
    val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
