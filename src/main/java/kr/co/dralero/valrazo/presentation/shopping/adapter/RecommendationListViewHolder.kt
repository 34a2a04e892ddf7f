/*
 * Draws every available recommendation section in one Compose column inside a single list row.
 * bindRecommendations takes one nullable list per section plus an event callback. A null list
 * leaves its section out entirely, and the spacing closes up around the gap. Sections appear in a
 * fixed top-to-bottom order, and all of them share the same dispatchEvent, so their clicks and
 * impressions flow through one handler.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bridge.ViewEvent
import databinding.RecommendationListBinding
import app.model.more.RecommendationList
import kr.co.dralero.valrazo.presentation.shopping.view.compose.MarketingRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.TelviVexRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.FrugalRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.OnePlusOneRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.OnlyValrazoRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.PersonalizedRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.RealtimeBestRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.HotRankingRecommendationSection
import kr.co.dralero.valrazo.presentation.shopping.view.compose.MdRecommendationSection

class RecommendationListViewHolder(
    val binding: RecommendationListBinding
) : ShoppingRecommendationAdapter.ViewHolder(binding.root) {

    fun bindRecommendations(
        personalizedRecommendation: RecommendationList?,
        mdRecommendation: RecommendationList?,
        onlyValraZoRecommendation: RecommendationList?,
        realtimeBestRecommendation: RecommendationList?,
        frugalRecommendation: RecommendationList?,
        telviVexRecommendation: RecommendationList?,
        onePlusOneRecommendation: RecommendationList?,
        hotRankingRecommendation: RecommendationList?,
        marketing1Recommendation: RecommendationList?,
        marketing2Recommendation: RecommendationList?,
        dispatchEvent: (ViewEvent) -> Unit
    ) {
        // setContent replaces any earlier composition in this view, so rebinding with different
        // lists rebuilds the column instead of adding to it.
        binding.composeView.setContent {
            Column(
                modifier = Modifier
                    .padding(vertical = 48.dp),
                verticalArrangement = Arrangement.spacedBy(48.dp),
            ) {
                // The order of these calls is the on-screen order, so moving a line moves its
                // section.
                personalizedRecommendation?.let { PersonalizedRecommendationSection(it, dispatchEvent) }
                mdRecommendation?.let { MdRecommendationSection(it, dispatchEvent) }
                onlyValraZoRecommendation?.let { OnlyValrazoRecommendationSection(it, dispatchEvent) }
                realtimeBestRecommendation?.let { RealtimeBestRecommendationSection(it, dispatchEvent) }
                frugalRecommendation?.let { FrugalRecommendationSection(it, dispatchEvent) }
                telviVexRecommendation?.let { TelviVexRecommendationSection(it, dispatchEvent) }
                onePlusOneRecommendation?.let { OnePlusOneRecommendationSection(it, dispatchEvent) }
                hotRankingRecommendation?.let { HotRankingRecommendationSection(it, dispatchEvent) }
                // Both marketing slots use the same composable and differ only in the list passed
                // to them. If both are present, they appear one after the other.
                marketing1Recommendation?.let { MarketingRecommendationSection(it, dispatchEvent) }
                marketing2Recommendation?.let { MarketingRecommendationSection(it, dispatchEvent) }
            }
        }
    }

}
