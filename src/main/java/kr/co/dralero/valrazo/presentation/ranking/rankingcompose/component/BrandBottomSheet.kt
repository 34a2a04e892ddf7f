/*
 * Renders a brand-picker bottom sheet whose state lives entirely with the caller: the brand list,
 * the loading flag, the search text and the selected index all come in as parameters, and every
 * change goes back out through callbacks. The sheet stacks a title, then either a spinner or a
 * search bar, the scrollable brand list and a footer button. Tapping a row reports a new index
 * through onBrandSelected. The footer reads the same selectedIndex to colour and enable itself and
 * hands the chosen brand to navigateToBrand. The sheet height from rememberSheetHeight is fed into
 * the bottom padding passed to insetsPadding.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import image.ImageSizeDefaults
import kr.co.dralero.valrazo.presentation.image.coil.ValraZoAsyncImage
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.PaddingValuesProvider
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.insetsPadding
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.letterSpacingSp
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.rememberSheetHeight
import kr.co.valrazo.designsystem.extentions.fixedFontSize as textSp
import ranking3.RankingBrand
import kr.co.dralero.valrazo.R
import image2.ImageSize

/**
 * Caps the sheet just below screen height and lets callers that omit callbacks render a read-only
 * sheet, since every callback defaults to a no-op.
 */
@Composable
fun BrandBottomSheet(
    brands: List<RankingBrand>,
    isKeywordResult: Boolean = false,
    isLoading: Boolean = false,
    selectedIndex: Int? = null,
    onSearchClick: (String) -> Unit = {},
    inputText: String = "",
    onInputTextChange: (String) -> Unit = {},
    onInputClear: () -> Unit = {},
    navigateToBrand: (RankingBrand) -> Unit = {},
    onBrandSelected: (Int?) -> Unit = {},
) {
    // Leaves a 60dp gap above the sheet, so an 800dp-tall screen gives a 740dp maximum height.
    val maxHeight = LocalConfiguration.current.screenHeightDp.dp - 60.dp
    // sheetHeight is a delegated state value, so reading it inside getValues returns the current
    // height each time the provider is asked, not the height captured at creation.
    val sheetHeight by rememberSheetHeight()
    // The provider object is rebuilt on every recomposition of this function and only ever
    // supplies bottom padding.
    val padding = object : PaddingValuesProvider {
        override fun getValues(): PaddingValues {
            return PaddingValues(bottom = sheetHeight)
        }
    }

    // The interop nested-scroll connection lets scrolling inside the sheet cooperate with a
    // View-based nested-scrolling parent that hosts this composable.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .nestedScroll(rememberNestedScrollInteropConnection())
            .heightIn(max = maxHeight)
            .insetsPadding(WindowInsets.navigationBars, padding)
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp,
                ),
            ),
    ) {
        // spacedBy puts 16dp between each child, so the 6dp spacer plus that gap sets the top
        // margin above the title.
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Spacer(modifier = Modifier.height(6.dp))
            Title(stringResource(id = R.string.ranking_brand_search_bar_hint))
            // While loading, the search bar, list and footer are all left out, and the spinner's
            // weight makes it fill the space they would have used.
            if (isLoading) {
                Loading()
            } else {
                BrandInputSearchBarView(
                    modifier = Modifier.padding(start = 20.dp, end = 20.dp),
                    onSearchClick = onSearchClick,
                    inputText = inputText,
                    onInputTextChange = onInputTextChange,
                    onInputClear = onInputClear,
                )
                // BrandArea is weighted, so the list takes whatever height remains and the footer
                // below it stays pinned at the bottom of the sheet.
                BrandArea(isKeywordResult, brands, selectedIndex, onBrandSelected)
                Footer(selectedIndex, navigateToBrand, brands)
            }
        }
    }
}

/**
 * Wraps the list so tapping the already selected row clears the selection. With selectedIndex 3,
 * tapping row 3 sends null and tapping row 5 sends 5.
 */
@Composable
private fun ColumnScope.BrandArea(
    isKeywordResult: Boolean,
    brands: List<RankingBrand>,
    selectedIndex: Int?,
    onBrandSelected: (Int?) -> Unit
) {
    Box(
        modifier = Modifier.weight(1f),
    ) {
        Brands(
            modifier = Modifier.matchParentSize(),
            brands = brands,
            isKeywordResult = isKeywordResult,
            selectedIndex = selectedIndex,
            onClick = { index ->
                onBrandSelected(
                    if (selectedIndex != null && index == selectedIndex) {
                        null
                    } else {
                        index
                    },
                )
            },
        )
        // Fades the top and bottom edges of the list into the sheet background.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .rotate(180f)
                .height(24.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                .align(Alignment.TopCenter),
        )
        // This bottom strip uses the same transparent-to-white gradient unrotated, so white sits
        // at the bottom edge, while the top strip is rotated 180 degrees to put white at the top
        // edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp)
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.White)))
                .align(Alignment.BottomCenter),
        )
    }
}

/**
 * Must be called inside a Column because weight comes from ColumnScope.
 */
@Composable
private fun ColumnScope.Loading() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Allows the title up to two lines before ellipsizing, with a 48dp minimum height that keeps a
 * one-line title the same height.
 */
@Composable
private fun Title(title: String) {
    Box(
        modifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .heightIn(min = 48.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        Text(
            text = title,
            color = colorResource(id = R.color.gray1),
            fontSize = textSp(18),
            fontStyle = FontStyle.Normal,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = textSp(24),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
        )
    }
}

/**
 * The button is only clickable when selectedIndex is non-null; without a selection it shows the
 * disabled colour and ignores taps.
 */
@Composable
private fun Footer(
    selectedIndex: Int?,
    navigateToBrand: (RankingBrand) -> Unit,
    brands: List<RankingBrand>,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 20.dp),
        contentAlignment = Alignment.Center,
    ) {

        // Colour and clickability are both decided by selectedIndex being non-null, so they always
        // change together.
        val buttonColor = if (selectedIndex != null) {
            R.color.rank_brand_bottom_sheet_enable_button
        } else {
            R.color.rank_brand_bottom_sheet_disable_button
        }
        val buttonModifier = Modifier
            .padding(start = 20.dp, end = 20.dp)
            .fillMaxWidth()
            .height(52.dp)
            .background(
                color = colorResource(id = buttonColor),
                shape = RoundedCornerShape(8.dp),
            )
        Box(
            modifier = if (selectedIndex != null) {
                buttonModifier.clickable {
                    // The brand is looked up by position at tap time, so it reflects whatever list
                    // is current when the click happens.
                    navigateToBrand(brands[selectedIndex])
                }
            } else {
                buttonModifier
            },
            contentAlignment = Alignment.Center,
        ) {
            // brandName is null only when nothing is selected. An index past the end of the list
            // gives an empty string rather than null, so the prefixed label form is still chosen.
            val brandName = selectedIndex?.let { index -> brands.getOrNull(index)?.name.orEmpty() }
            Text(
                text = if (brandName != null) {
                    "$brandName ${stringResource(id = R.string.ranking_brand_bottom_sheet_button)}"
                } else {
                    stringResource(id = R.string.ranking_brand_bottom_sheet_button)
                },
                color = Color.White,
                fontSize = textSp(14),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Bold,
                lineHeight = textSp(20),
            )
        }
    }
}

/**
 * Draws each brand as a row and reports the tapped row's position to onClick; selection is matched
 * by list position, not by brand identity.
 */
@Composable
private fun Brands(
    modifier: Modifier = Modifier,
    brands: List<RankingBrand>,
    isKeywordResult: Boolean = false,
    selectedIndex: Int? = null,
    onClick: (Int) -> Unit = {},
) {
    LazyColumn(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .padding(start = 20.dp, end = 20.dp),
    ) {
        // Items are keyed by position only, so replacing the list with new search results leaves a
        // numeric selectedIndex pointing at whatever brand now sits at that position.
        itemsIndexed(
            items = brands,
        ) { index, brand ->
            val isSelected = selectedIndex != null && index == selectedIndex
            // Ranks are one-based and come from list position, so the first row shows 1. Keyword
            // results pass null and show no rank column.
            Brand(
                brandName = brand.name,
                alias = brand.alias,
                imageUrl = brand.imageUrl,
                rank = if (isKeywordResult) {
                    null
                } else {
                    index + 1
                },
                isSelected = isSelected,
                onClick = {
                    onClick(index)
                },
            )
        }
    }
}

/**
 * One 52dp row: an optional rank, a 40dp logo, the name with its alias, and a check mark when
 * selected. The whole row is the tap target.
 */
@Composable
private fun Brand(
    modifier: Modifier = Modifier,
    brandName: String,
    alias: String,
    imageUrl: String,
    rank: Int? = null,
    isSelected: Boolean = false,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The rank text has a fixed 20dp width, so ranked rows line up whether the number has one
        // or two digits.
        if (rank != null) {
            Text(
                modifier = Modifier
                    .padding(end = 12.dp)
                    .width(20.dp),
                text = rank.toString(),
                color = colorResource(id = R.color.gray1),
                fontSize = textSp(13),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = letterSpacingSp(-0.2),
                textAlign = TextAlign.Center,
                lineHeight = textSp(15),
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = true)),
            )
        }
        // The same placeholder painter is shown both while the image loads and when it fails.
        val placeholder = painterResource(id = ImageSizeDefaults.placeholder())
        ValraZoAsyncImage(
            modifier = Modifier
                .size(40.dp),
            model = imageUrl,
            placeholder = placeholder,
            error = placeholder,
            imageSize = ImageSize.S,
            contentDescription = null,
        )

        // This inner row takes the remaining width through weight, which pushes the check mark to
        // the end of the outer row.
        Row(
            modifier = Modifier
                .padding(start = 12.dp)
                .fillMaxWidth()
                .weight(1f),
        ) {
            Text(
                text = brandName,
                color = colorResource(id = R.color.black),
                fontSize = textSp(13),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                letterSpacing = letterSpacingSp(-0.5),
                lineHeight = textSp(18),
                overflow = TextOverflow.Ellipsis,
            )

            // An empty alias falls back to the brand name, so a brand named Foo with no alias
            // reads "Foo (Foo)".
            Text(
                modifier = Modifier
                    .padding(start = 4.dp),
                text = "(${alias.ifEmpty { brandName }})",
                color = colorResource(id = R.color.gray5),
                fontSize = textSp(13),
                fontStyle = FontStyle.Normal,
                fontWeight = FontWeight.Normal,
                letterSpacing = letterSpacingSp(-0.5),
                lineHeight = textSp(18),
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The check icon is added only for the selected row, and the weighted name row shrinks to
        // make room for it.
        if (isSelected) {
            Image(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .size(20.dp),
                painter = painterResource(id = R.drawable.ic_mint_check),
                contentDescription = null,
            )
        }
    }
}
