/*
 * Builds the ingredient safety screen as one LazyColumn that mixes data-binding layouts, hosted
 * through AndroidView, with Compose rows. IngredientDetailViewModel.IngredientState drives the
 * summary section, the count header and the choice between the empty and populated branches.
 * SafetyViewModel.SafetyViewState supplies the filter chips, the selected chip and the filtered
 * rows. The screen handles no user action itself: each click goes to a lambda passed in by the
 * caller, which is expected to update state so the screen recomposes. IngredientFilterChips and
 * SafetyIngredient are private helpers drawn inside that list.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.databinding.DataBindingUtil
import app.databinding.IngredientNoticeItemBinding
import app.databinding.IngredientTitleBinding
import app.databinding.SafetySectionBinding
import databinding.SearchSimilarProductBinding
import app.ingredient3.ChipFilter
import app.ingredient3.Ingredient
import app.icon.ChipSize
import app.icon.ChipState
import app.icon.ChipStyle
import app.icon.ChipVariant
import app.ui.palette.ValrazoColors
import kr.co.dralero.valrazo.R
import app.typography.TypographyTokens
import app.typography.HDSTypographyToken
import app.typography.TypographyWeight
import app.typography.toTextStyle
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientDetailViewModel
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.SafetyViewModel
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.SearchProductWithAllIngredients
import kr.co.dralero.valrazo.presentation.util.IngredientSafetyUtil.distinctIngredientNames
import kr.co.dralero.valrazo.presentation.util.IngredientSafetyUtil.ewgHazardColorId
import kr.co.dralero.valrazo.presentation.util.IngredientSafetyUtil.safetyIconRes
import kr.co.valrazo.designsystem.component.chip.hdsChipText
import kr.co.valrazo.designsystem.extentions.nonScaledSp
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.valrazo.designsystem.template.emptyState.EmptyStateAlignment
import kr.co.valrazo.designsystem.template.emptyState.HDSEmptyState

/**
 * The list order is fixed: summary first and notices last, with the middle chosen by
 * ingredientState.ingredients. With 0 ingredients the list holds 3 items: summary, empty title and
 * notices. With 5 ingredients and a filter matching 2 it holds 6: summary, count header, chips, 2
 * rows and notices. With 5 ingredients and a filter matching none it also holds 6, with the empty
 * state in place of the rows.
 */
@Composable
fun IngredientDetailScreen(
    ingredientState: IngredientDetailViewModel.IngredientState,
    safetyViewState: SafetyViewModel.SafetyViewState,
    ingredientNotices: List<String>,
    showIngredientEdit: Boolean,
    modifier: Modifier = Modifier,
    onSearchSimilarProductClick: () -> Unit,
    onIngredientClick: (Ingredient) -> Unit,
    onRequestCorrectButtonClick: () -> Unit,
    onFilterChipClick: (ChipFilter) -> Unit,
) {
    val context = LocalContext.current
    // The inflater comes from the composition's context and is shared by every AndroidView factory
    // below, since factories cannot read CompositionLocals themselves.
    val inflater = LayoutInflater.from(context)
    LazyColumn(modifier = modifier) {
        item {
            // The binding is remembered so the same instance outlives recompositions of this item.
            // The factory wires the nested Compose content and hides the favorite guide only once.
            // The update block can then re-run setViewModel on each recomposition, so a new
            // summary reaches the existing view without re-inflating it.
            val binding = remember { SafetySectionBinding.inflate(inflater) }
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                factory = {
                    binding.safetySection.composeView.setContent { SafetySectionContent() }
                    binding.safetySection.tvUserFavoriteGuide.visibility = View.GONE
                    binding.root
                },
                update = { binding.safetySection.setViewModel(ingredientState.summary) }
            )
        }
        // This branch tests the full ingredient list, not the filtered one. An empty product
        // therefore shows only a title with null content and never shows chips or a count.
        if (ingredientState.ingredients.isEmpty()) {
            item {
                // The string is resolved here because stringResource is composable and cannot be
                // called inside the non-composable factory lambda.
                val emptyTitle = stringResource(R.string.safetylist_emptytitle)
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    factory = {
                        val imageTextBinding = IngredientTitleBinding.inflate(inflater)
                        imageTextBinding.setTitle(emptyTitle)
                        imageTextBinding.setContent(null)
                        imageTextBinding.root
                    }
                )
            }
        } else {
            // The count header recovers its binding in update through DataBindingUtil.getBinding
            // on the root view. If no binding is attached, the safe call skips the rebind instead
            // of throwing.
            item {
                AndroidView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    factory = {
                        val binding =
                            SearchSimilarProductBinding.inflate(inflater).apply {
                                // The count and click handler are bound inside factory, which runs
                                // when the view is created. The update block rebinds the count
                                // afterwards.
                                setCount(ingredientState.ingredients.size)
                                // The inflated layout carries its own compose view, so the search
                                // button is Compose content nested inside a View that is itself
                                // inside Compose.
                                safetySection.setContent {
                                    SearchProductWithAllIngredients(
                                        onClick = { onSearchSimilarProductClick() },
                                    )
                                }
                            }
                        binding.root
                    },
                    update = { view ->
                        DataBindingUtil.getBinding<SearchSimilarProductBinding>(view)
                            ?.setCount(ingredientState.ingredients.size)
                    }
                )
            }
            // The chips appear only when the product has ingredients, so a filter can never be
            // chosen on an empty product.
            item {
                IngredientFilterChips(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(vertical = 16.dp),
                    chips = safetyViewState.filterChips,
                    selectedChip = safetyViewState.selectedChip,
                    onChipClick = onFilterChipClick
                )
            }
            // The index drives spacing: the first row gets 4dp of top padding and no divider, and
            // every later row is preceded by a divider. So n rows draw n - 1 dividers, for example
            // 3 rows give 2.
            itemsIndexed(safetyViewState.filteredIngredients) { index, item ->
                Column(modifier = Modifier.padding(top = if (index == 0) 4.dp else 0.dp)) {
                    if (index > 0) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 20.dp),
                            color = colorResource(R.color.gray11)
                        )
                    }

                    SafetyIngredient(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        ingredient = item,
                        onClick = onIngredientClick
                    )
                }
            }
            // This state covers a non-empty product whose selected filter matches nothing. It is
            // added after itemsIndexed, which drew no rows in that case.
            if (safetyViewState.filteredIngredients.isEmpty()) {
                item {
                    // The title depends on the selected chip: USER_AVOID uses the avoid string,
                    // and every other chip, including non-favorite filters, falls back to the
                    // interest string. The description is the same in both cases.
                    HDSEmptyState(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 80.dp),
                        alignment = EmptyStateAlignment.Top,
                        title = stringResource(
                            if (safetyViewState.selectedChip == ChipFilter.USER_AVOID) {
                                R.string.safetysection_user_favorite_empty_avoid
                            } else {
                                R.string.safetysection_user_favorite_empty_interest
                            }
                        ),
                        description = stringResource(R.string.safetysection_user_favorite_empty_desc),
                        icon = HdsIcon.GeneralIcon.InfoLine
                    )
                }
            }
        }
        // The notice item is added in both branches, so it always ends the list.
        item {
            AndroidView(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                factory = {
                    val binding = IngredientNoticeItemBinding.inflate(inflater, null, false)
                    binding.setNotices(ingredientNotices)
                    binding.setOnClick(
                        if (showIngredientEdit) {
                            // A listener is bound only when showIngredientEdit is true. Otherwise
                            // null is passed, leaving the layout's click binding without a
                            // handler.
                            View.OnClickListener { onRequestCorrectButtonClick() }
                        } else {
                            null
                        }
                    )
                    binding.root
                },
                update = { view ->
                    DataBindingUtil.getBinding<IngredientNoticeItemBinding>(view)?.apply {
                        // The factory values apply only when the view is first created. This
                        // update re-sets both the notices and the listener so later changes to
                        // ingredientNotices or showIngredientEdit reach the existing view.
                        setNotices(ingredientNotices)
                        setOnClick(
                            if (showIngredientEdit) {
                                View.OnClickListener { onRequestCorrectButtonClick() }
                            } else {
                                null
                            }
                        )
                    }
                }
            )
        }
    }
}

/**
 * Draws one chip per entry in chips, in list order. A chip is marked Selected when it equals
 * selectedChip, so a selectedChip missing from the list leaves every chip Enabled.
 */
@Composable
private fun IngredientFilterChips(
    chips: List<ChipFilter>,
    selectedChip: ChipFilter,
    modifier: Modifier = Modifier,
    onChipClick: (ChipFilter) -> Unit
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = PaddingValues(horizontal = 20.dp)
    ) {
        // Returning null as contentType for every chip puts all items in one type, so their
        // compositions can be reused for one another while scrolling.
        items(
            items = chips,
            contentType = { null }
        ) { chip ->
            val isSelected = chip == selectedChip
            hdsChipText(
                text = chip.chipText,
                variant = ChipVariant.Default,
                style = ChipStyle.Solid,
                size = ChipSize.S,
                state = if (isSelected) ChipState.Selected else ChipState.Enabled,
                onClick = {
                    if (!isSelected) {
                        // A tap on the already selected chip is ignored, so the callback fires
                        // only when the filter changes. No chip can be cleared by tapping it
                        // again.
                        onChipClick(chip)
                    }
                }
            )
        }
    }
}

/**
 * Draws one ingredient row: grade badge, a text column, a safety icon or blank slot, and a
 * trailing arrow. The whole row passes the ingredient to onClick. Because clickable comes before
 * padding, the padded area is part of the touch target.
 */
@Composable
private fun SafetyIngredient(
    ingredient: Ingredient,
    modifier: Modifier = Modifier,
    onClick: (Ingredient) -> Unit
) {
    // The badge is a 24dp circle: RoundedCornerShape(50) is a 50 percent corner. Its label uses
    // nonScaledSp so the text does not grow with the system font scale and spill past the fixed
    // size. wrapContentSize centers the label inside the colored background.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClick(ingredient) }
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // EWG grade badge
        Text(
            modifier = Modifier
                .size(24.dp)
                .background(colorResource(ewgHazardColorId(ingredient.ewgLevel)), RoundedCornerShape(50))
                .wrapContentSize(),
            text = ingredient.ewgLabel,
            fontSize = 11.nonScaledSp,
            style = HDSTypographyToken(
                fontSize = 11,
                fontWeight = TypographyWeight.BOLD,
                lineHeight = 12,
                letterSpacing = -0.2f
            ).toTextStyle(ValrazoColors.textOnBadge)
        )
        // weight(1f) gives the text column all width left after the fixed 24dp badge, 24dp icon
        // slot and 20dp arrow, so long names wrap instead of pushing the icons out.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp, end = 14.dp)
        ) {
            Text(
                text = ingredient.representativeName,
                style = HDSTypographyToken(
                    fontSize = 14,
                    fontWeight = TypographyWeight.REGULAR,
                    lineHeight = 20,
                    letterSpacing = -0.3f
                ).toTextStyle(ValrazoColors.textPrimary)
            )
            // The purpose line needs a non-null, non-blank value, which is formatted into
            // safetylist_purpose. An empty or whitespace-only purpose draws nothing.
            ingredient.purpose?.let { purpose ->
                if (purpose.isNotBlank()) {
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = stringResource(R.string.safetylist_purpose, purpose),
                        style = HDSTypographyToken(
                            fontSize = 12,
                            fontWeight = TypographyWeight.REGULAR,
                            lineHeight = 18,
                            letterSpacing = -0.3f
                        ).toTextStyle(colorResource(R.color.gray5))
                    )
                }
            }

            // The first concentration line is set whenever concentrationInfo is; the second line
            // shows only when concentrationInfo holds a second value.
            if (ingredient.concentrationInfo != null) {
                // The first line is read with a non-null assertion, so it relies on
                // concentrationInfoFirst being set whenever concentrationInfo is.
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = ingredient.concentrationInfoFirst!!,
                    style = HDSTypographyToken(
                        fontSize = 12,
                        fontWeight = TypographyWeight.REGULAR,
                        lineHeight = 18,
                        letterSpacing = -0.3f
                    ).toTextStyle(colorResource(R.color.gray5))
                )
                ingredient.concentrationInfoSecond?.let { second ->
                    Text(
                        modifier = Modifier.padding(top = 2.dp),
                        text = second,
                        style = HDSTypographyToken(
                            fontSize = 12,
                            fontWeight = TypographyWeight.REGULAR,
                            lineHeight = 18,
                            letterSpacing = -0.3f
                        ).toTextStyle(colorResource(R.color.gray5))
                    )
                }
            }
            // The purposes line shows only for a non-null, non-empty list. Its text comes from
            // distinctIngredientNames, and a null result becomes an empty string rather than a
            // crash.
            ingredient.purposes?.takeIf { it.isNotEmpty() }?.let {
                Text(
                    modifier = Modifier.padding(top = 2.dp),
                    text = distinctIngredientNames(ingredient.purposes) ?: "",
                    style = HDSTypographyToken(
                        fontSize = 12,
                        fontWeight = TypographyWeight.REGULAR,
                        lineHeight = 18,
                        letterSpacing = -0.3f
                    ).toTextStyle(colorResource(R.color.primary2))
                )
            }
        }
        // A zero icon resource means no safety icon; keep the slot with a spacer
        if (safetyIconRes(ingredient).takeIf { it != 0 } != null) {
            // The resource id is the same value that passed the non-zero check, so painterResource
            // is never given 0.
            Image(
                painter = painterResource(safetyIconRes(ingredient)),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )
        } else {
            // The spacer has the same 24dp size as the icon, so arrows stay in one column across
            // rows with and without a safety icon.
            Spacer(modifier = Modifier.size(24.dp))
        }
        // The arrow is tinted with the primary text color at draw time, so the drawable's own
        // color is not shown.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            colorFilter = ColorFilter.tint(color = ValrazoColors.textPrimary)
        )
    }
}
