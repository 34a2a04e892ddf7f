/*
 * Compose pieces of the category explore product list: the benefit chip row, the empty and error
 * states and the paging footer. None holds state of its own; the chips and the retry button
 * dispatch intents to CategoryExploreViewModel through the callbacks passed in, and the chips show
 * whatever selection the caller passes back.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.bridge.UiIntent
import app.menu.Category
import coil.compose.AsyncImage
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import palette.backgroundColor
import shop.entity.Benefit

/**
 * Benefit filter chips of the purchasable list. A tap toggles the benefit and sends the whole new
 * selection.
 */
@Composable
fun FilterBenefitsRow(
    category: Category,
    benefits: List<Benefit>,
    selectedBenefits: List<Benefit>,
    dispatchCategoryIntent: (UiIntent) -> Unit,
) {
    // Scrolls sideways, so any number of benefits fits in one row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 20.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A benefit counts as selected when any selected entry has the same benefitCode, so the
        // rest of the object plays no part.
        benefits.forEach { benefit ->
            val selected = selectedBenefits.any { it.benefitCode == benefit.benefitCode }
            // Selected chips get a black border and the others light gray; the benefitCode doubles
            // as the content description.
            AsyncImage(
                model = benefit.image,
                contentDescription = benefit.benefitCode,
                modifier = Modifier
                    .height(32.dp)
                    .border(1.dp, if (selected) Color.Black else Color.LightGray, RoundedCornerShape(16.dp))
                    .clickable {
                        // Example: with [A, B] selected, tapping B sends [A] and tapping C sends
                        // [A, B, C], appended at the end; the chips change only after the caller
                        // passes the new selectedBenefits back.
                        val updated = if (selected) {
                            selectedBenefits.filter { it.benefitCode != benefit.benefitCode }
                        } else {
                            selectedBenefits + benefit
                        }
                        // Sent with the category this row belongs to.
                        dispatchCategoryIntent(CategoryExploreViewModel.Intent2.ChangeBenefits(category, updated))
                    }
                    .padding(horizontal = 12.dp, vertical = 6.dp)
            )
        }
    }
}

/**
 * Shown when the list of the current conditions is empty.
 */
@Composable
fun ProductEmptyState(
    category: Category,
    dispatchIntent: (UiIntent) -> Unit,
) {
    // The 80 dp vertical padding sets the message in a tall centred block.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 80.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = stringResource(R.string.category_explore_empty_products), color = Color.Gray, fontSize = 14.sp)
    }
}

/**
 * Shown when the first page failed; retry reloads the page with its current conditions.
 */
@Composable
fun ProductErrorState(
    category: Category,
    dispatchIntent: (UiIntent) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = stringResource(R.string.api_error_retry_later), color = Color.Gray, fontSize = 14.sp)
        Text(
            text = stringResource(R.string.category_explore_retry),
            fontSize = 14.sp,
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable {
                    // A new timestamp on each tap makes every retry a different ConditionChanged
                    // for the same category.
                    dispatchIntent(CategoryExploreViewModel.CategoryIntent.ConditionChanged(category, System.currentTimeMillis()))
                }
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )
    }
}

/**
 * Spinner below the list while the next page loads.
 */
@Composable
fun LoadingFooter() {
    // A fixed 24 dp spinner with 16 dp above and below.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
    }
}
