package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import ranking2.RankingCategory

/** 헤더 클릭 시 반전된 펼침 상태와 함께 카테고리를 전달 */
class HeaderClickAction(
    private val onHeaderClick: (RankingCategory, Boolean) -> Unit,
    private val category: RankingCategory,
    private val expanded: Boolean
) : () -> Unit {
    override fun invoke() {
        // The toggled state is passed on, so an expanded header reports false and a collapsed one
        // reports true.
        onHeaderClick(category, !expanded)
    }
}
