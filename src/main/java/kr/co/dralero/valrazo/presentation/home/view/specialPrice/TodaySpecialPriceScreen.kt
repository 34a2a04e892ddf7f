package kr.co.dralero.valrazo.presentation.home.view.specialPrice

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import presentation.mapper.RecommendationItem

/**
 * The home's today-special-price section: a titled carousel of the recommended goods. The title has
 * no link of its own, so "more" asks the caller to open the section's list with an empty link.
 * recommendations is a lambda so the list is read here, during this function's composition.
 */
@Composable
fun TodaySpecialPriceScreen(
    recommendations: () -> List<RecommendationItem>,
    onSeeMore: (String) -> Unit,
    onItemClick: (RecommendationItem, Int) -> Unit,
    onItemImpress: (RecommendationItem, Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = 16.dp, bottom = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RecommendationTitle(
            title = stringResource(StringRes.today_special_price_title),
            onClick = { onSeeMore("") },
            hasArrowIcon = true,
        )

        if (recommendations().isNotEmpty()) {
            RecommendationCarousel(
                requestId = recommendations().first().requestId,
                items = recommendations(),
                onClickItem = { item, position -> onItemClick(item, position) },
                onImpressionItem = { item, position -> onItemImpress(item, position) },
            )
        }
    }
}
