/*
 * Returns the caller's creation extras when a producer is given; with none, it reads the host
 * activity's defaults, which requireActivity allows only while the fragment is attached.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityCreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
