/*
 * Ranking toggles, each with a label resource and a plain key string; the title is derived from
 * the label text.
 */
package app.ranking

import android.content.Context
import app.res.StringRes

sealed interface RankingToggle {

    val labelRes: Int

    fun getLabel(context: Context): String = context.getString(labelRes)

    // The title is the label without its trailing "ranking" word.
    fun getTitle(context: Context): String {
        val fullLabel = getLabel(context)
        // trim removes the space left before the removed word; a label without that suffix is only
        // trimmed.
        return fullLabel.removeSuffix("\uB7AD\uD0B9").trim()
    }

    data object CategoryToggle : RankingToggle {
        override val labelRes = StringRes.ranking_toggle_category
        /**
         * The key is on each object, not on the interface, so code holding a RankingToggle must
         * check the type to read it.
         */
        val key = "category"
    }

    data object TrendingToggle : RankingToggle {
        override val labelRes = StringRes.ranking_toggle_trending
        val key = "trending"
    }
}
