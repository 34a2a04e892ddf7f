/*
 * Returns the host activity's default ViewModel factory on each call and resolves the activity
 * only when invoked.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the host activity's default ViewModel factory.
 */
class ActivityViewModelFactoryFallback(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment has no activity.
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
