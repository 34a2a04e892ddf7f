package navigation

import android.content.Context
import android.content.Intent

/**
 * Opens the ranking detail screen on one ranking [theme], optionally at one [category]
 * (rankingcompose.RankingDetailActivity.RankingDetailIntentFactory).
 */
interface RankingDetailIntentFactory {
    fun createIntent(context: Context, theme: Int, category: Int? = null): Intent
}
