package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

/**
 * The title's theme button: logs the click and asks for the theme sheet (the Empty category state
 * shows the theme shortcuts).
 */
class ThemeClickHandler(
    private val activity: RankingDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.logThemeButtonClick()
        activity.viewModel.showEmptyState()
    }
}
