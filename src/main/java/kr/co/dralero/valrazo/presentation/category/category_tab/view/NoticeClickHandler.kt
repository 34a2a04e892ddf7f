package kr.co.dralero.valrazo.presentation.category.category_tab.view

import android.content.Context
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel

/**
 * Opens the notices (my news) screen, as the tab top bar's bell does.
 */
internal class NoticeClickHandler(
    private val topBarViewModel: HomeStatusViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() = topBarViewModel.openNotice(context)
}
