package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import ranking3.RankingTheme

/**
 * The category chip: hands the theme to the view model, whose category state opens the category
 * sheet of the activity (RankingDetailActivity.showCategoryDialog).
 */
class CategoryClickHandler(
    private val activity: RankingDetailActivity
) : (RankingTheme) -> Unit {
    override fun invoke(theme: RankingTheme) {
        activity.viewModel.showCategory(theme)
    }
}
