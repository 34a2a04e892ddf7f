/*
 * Returns the host activity's view model store, so view models kept there live at activity scope
 * rather than with this fragment.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreGetter(
    private val fragment: Fragment
) : (() -> ViewModelStore) {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
