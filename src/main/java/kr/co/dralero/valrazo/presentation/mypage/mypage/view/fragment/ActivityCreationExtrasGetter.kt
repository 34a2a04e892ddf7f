/*
 * Supplies view model creation extras from the caller's producer when one is given, and otherwise
 * from the host activity's default creation extras.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        // The fallback runs only when no producer was passed, because the producer's result is
        // non-null; requireActivity throws if the fragment is not attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
