package kr.co.dralero.valrazo.presentation.ranking.rankingcompose

import app.share.ShareIntentFactory
import ranking2.RankingShortcut

/**
 * Shares the shown ranking as the deep link RankingDetailPolicy opens again (ranking_id = the
 * ranking, preview_ranking_id = the selected category), with the ranking's name as the message.
 */
class ShareHandler(
    private val activity: RankingDetailActivity
) : (RankingShortcut) -> Unit {
    override fun invoke(ranking: RankingShortcut) {
        val link = "valrazo://valrazo-rank?ranking_id=${ranking.rankingId}&preview_ranking_id=${activity.viewModel.page}"
        activity.startActivity(ShareIntentFactory().createIntent(link, ranking.name))
    }
}
