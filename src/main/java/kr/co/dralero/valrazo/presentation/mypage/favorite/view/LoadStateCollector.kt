package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog

/**
 * Collects the favorite-brand list's paging load states: a failed load of the list shows the
 * data-receive-fail dialog.
 */
internal class LoadStateCollector(private val activity: FavoriteBrandActivity) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        if (value.refresh is LoadState.Error) {
            activity.showDataReceiveFailDialog()
        }
    }
}
