/*
 * Turns the VALRAZO_RANK deep link into a RankingFilter chosen from its query parameters and
 * passes the filter's code and id to RankingDetailIntentFactory. When no filter is chosen, it
 * calls the factory with 1 instead.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import navigation.RankingDetailIntentFactory
import kr.co.dralero.valrazo.common.extension.getIntQueryParameter
import kr.co.dralero.valrazo.data.user.UserTroubleMapper
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import ranking3.RankingFilter

class RankingDetailPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createComposeRankingDetailIntent: RankingDetailIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.VALRAZO_RANK

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        // The values -1 for age, trouble and ranking_id, 0 for brand and "" for skin mark a
        // parameter as absent. preview_ranking_id falls back to 1 and matters only together with
        // ranking_id.
        val age = uri.getIntQueryParameter("age", -1)
        val skinTypeCode = uri.getQueryParameter("skin") ?: ""
        val trouble = uri.getIntQueryParameter("trouble", -1)
        val brandId = uri.getIntQueryParameter("brand", 0)
        val listId = uri.getIntQueryParameter("ranking_id", -1)
        val previewListId = uri.getIntQueryParameter("preview_ranking_id", 1)
        val query = uri.query

        // The first parameter present, in this order, decides the filter
        val filter = if (query.isNullOrEmpty()) {
            RankingFilter.CategoryFilter.AllCategoriesFilter
        } else {
            when {
                listId != -1 -> RankingFilter.Default(listId, previewListId)
                age != -1 -> RankingFilter.AgeFilter.fromAge(age)
                skinTypeCode.isNotEmpty() ->
                    RankingFilter.SkinTypeFilter.fromLabel(skinTypeCode)
                // For example, "?trouble=3" maps 3 through UserTroubleMapper into the same
                // fromLabel that is used for "skin".
                trouble != -1 ->
                    RankingFilter.SkinTypeFilter.fromLabel(
                        UserTroubleMapper.toSkinType(trouble),
                    )
                // The brand value only selects BrandFilter; the brand number itself is not passed
                // on.
                brandId != 0 -> RankingFilter.BrandFilter
                else -> null
            }
        }

        return if (filter != null) {
            createComposeRankingDetailIntent.createIntent(context, filter.code, filter.id)
        } else {
            createComposeRankingDetailIntent.createIntent(context, 1)
        }
    }
}
