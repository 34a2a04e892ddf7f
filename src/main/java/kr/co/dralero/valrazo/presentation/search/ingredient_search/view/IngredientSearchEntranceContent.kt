/*
 * Builds the scrollable entrance screen for ingredient search as one vertical column: a title, the
 * simple search block, an include/exclude button, a divider, a similar-products section and an
 * optional themes section. All data comes in as parameters and every user action leaves through
 * callbacks, so the composable keeps no state itself. The caller must hold the input text, the
 * include flag and the selected category, and pass changes back in for the screen to update. Empty
 * lists hide their content, but some of the surrounding spacers still render.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import component.ButtonPriority
import component.ButtonState
import component.ComponentSize
import app.layout.LineWeight
import app.layout.Orientation
import kr.co.dralero.valrazo.R
import kr.co.valrazo.designsystem.component.button.HDSTextButton
import kr.co.valrazo.designsystem.component.divider.HDSDivider
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.product4.IngredientSimilarProductEntity
import app.product4.IngredientThemeEntity
import app.search.SearchResultCategory
import app.model.size.GarmentSize
import app.model.size.LineMode

/**
 * Horizontal inset shared by the simple search block and the include/exclude button so their edges
 * line up; the other children get no horizontal padding here.
 */
val entrancePadding = 20.dp

/**
 * Every callback defaults to a no-op, so a caller or preview can pass only the ones it needs. The
 * scroll state comes from the caller, so scroll position is held outside this composable and the
 * caller can read or set it.
 */
@Composable
fun EntranceContents(
    simpleSearchInput: String,
    simpleSearchIncluded: Boolean,
    simpleSearchCategories: List<SearchResultCategory>,
    simpleSearchSelectedCategory: SearchResultCategory?,
    similarProducts: List<IngredientSimilarProductEntity>,
    themes: List<IngredientThemeEntity>,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
    sendSimpleSearchInputClick: () -> Unit = {},
    sendSimpleSearchInputChange: (String) -> Unit = {},
    onSimpleSearchInputChange: (String) -> Unit = {},
    sendSimpleSearchIncludeClick: () -> Unit = {},
    sendSimpleSearchExcludeClick: () -> Unit = {},
    onSimpleSearchIncludedChange: (Boolean) -> Unit = {},
    sendSimpleSearchCategoryClick: () -> Unit = {},
    sendSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    onSimpleSearchCategoryChange: (SearchResultCategory) -> Unit = {},
    onIncludeExcludeSearchClick: () -> Unit = {},
    sendIncludeExcludeSearchClick: () -> Unit = {},
    sendSimpleSearchClick: (String, Boolean) -> Unit = { _, _ -> },
    onSimpleSearchClick: (String, Boolean, String) -> Unit = { _, _, _ -> },
    onSimpleSearchError: (String) -> Unit = {},
    onFindWithOtherProductsClick: () -> Unit = {},
    sendFindWithOtherProductsClick: () -> Unit = {},
    sendSimilarProductImpression: (IngredientSimilarProductEntity, Int) -> Unit = { _, _ -> },
    onSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    sendSimilarProductClick: (IngredientSimilarProductEntity) -> Unit = {},
    onThemeClick: (IngredientThemeEntity) -> Unit = {},
    sendThemClick: (IngredientThemeEntity) -> Unit = {},
    sendThemImpression: (IngredientThemeEntity) -> Unit = {},
) {
    // The scroll modifier is chained after the caller's modifier, so any size or padding the
    // caller sets wraps the scrolling area rather than scrolling with the content.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(size = SpacingSize.SPACING_20)

        HDSTitle(
            title = stringResource(R.string.ingredient_search_entrance_title),
            titleSize = GarmentSize.M,
            line = LineMode.SingleLine
        )

        Spacer(size = SpacingSize.SPACING_16)

        // Both the send and on callbacks for the search block are passed through as separate
        // pairs, so the order they fire in is decided by SimpleSearch, not here.
        SimpleSearch(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = entrancePadding),
            simpleSearchInput = simpleSearchInput,
            simpleSearchIncluded = simpleSearchIncluded,
            simpleSearchCategories = simpleSearchCategories,
            simpleSearchSelectedCategory = simpleSearchSelectedCategory,
            sendSimpleSearchInputClick = sendSimpleSearchInputClick,
            sendSimpleSearchInputChange = sendSimpleSearchInputChange,
            onSimpleSearchInputChange = onSimpleSearchInputChange,
            sendSimpleSearchIncludeClick = sendSimpleSearchIncludeClick,
            sendSimpleSearchExcludeClick = sendSimpleSearchExcludeClick,
            onSimpleSearchIncludedChange = onSimpleSearchIncludedChange,
            sendSimpleSearchCategoryClick = sendSimpleSearchCategoryClick,
            sendSimpleSearchCategoryChange = sendSimpleSearchCategoryChange,
            onSimpleSearchCategoryChange = onSimpleSearchCategoryChange,
            sendSimpleSearchClick = sendSimpleSearchClick,
            onSimpleSearchClick = onSimpleSearchClick,
            onSimpleSearchError = onSimpleSearchError
        )

        Spacer(size = SpacingSize.SPACING_16)

        // Alignment.End overrides the column's Start alignment for this child only, and
        // wrapContentWidth keeps the button at its natural width so the end alignment shows. In
        // the click handler the send callback runs before the on callback, so it has already fired
        // if the on callback moves the user away.
        HDSTextButton(
            text = stringResource(R.string.include_exclude_ingredient),
            priority = ButtonPriority.Secondary,
            size = ComponentSize.S,
            state = ButtonState.Enabled,
            modifier = Modifier
                .wrapContentWidth()
                .padding(horizontal = entrancePadding)
                .align(Alignment.End),
            onClick = {
                sendIncludeExcludeSearchClick()
                onIncludeExcludeSearchClick()
            }
        )

        Spacer(size = SpacingSize.SPACING_20)

        HDSDivider(type = LineWeight.THICK, direction = Orientation.HORIZONTAL)

        Spacer(size = SpacingSize.SPACING_16)

        // These two spacers directly follow each other, so the gap below the divider is the sum of
        // both sizes.
        Spacer(size = SpacingSize.SPACING_8)

        // This title is shown even when there are no similar products, so its
        // find-with-other-products action stays reachable on an empty list.
        SimilarProductsTitle(
            onFindWithOtherProductsClick = onFindWithOtherProductsClick,
            sendFindWithOtherProductsClick = sendFindWithOtherProductsClick
        )

        Spacer(size = SpacingSize.SPACING_16)

        // With an empty list only the product row is skipped. The spacers before and after it
        // still render, so the title and the next block are separated by both gaps.
        if (similarProducts.isNotEmpty()) {
            SimilarProducts(
                products = similarProducts,
                sendSimilarProductImpression = sendSimilarProductImpression,
                onSimilarProductClick = onSimilarProductClick,
                sendSimilarProductClick = sendSimilarProductClick
            )
        }

        Spacer(size = SpacingSize.SPACING_16)

        // Unlike similar products, an empty theme list removes the whole block, including its
        // title, its spacers and the description below it.
        if (themes.isNotEmpty()) {
            Spacer(size = SpacingSize.SPACING_8)

            HDSTitle(
                title = stringResource(R.string.ingredient_search_entrance_recommend_themes),
                titleSize = GarmentSize.S,
                line = LineMode.SingleLine
            )

            Spacer(size = SpacingSize.SPACING_16)

            Themes(
                themes = themes,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onThemeClick = onThemeClick,
                sendThemClick = sendThemClick,
                sendThemImpression = sendThemImpression
            )

            Spacer(size = SpacingSize.SPACING_20)

            ThemeDescription(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            )
        }

        // Trailing space lets the last section scroll clear of the bottom edge, and it is present
        // whether or not the themes block is shown.
        Spacer(size = SpacingSize.SPACING_48)
    }
}
