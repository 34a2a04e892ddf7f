/*
 * Renders the scrollable bottom-sheet body that describes one ingredient of a material on the
 * compare screen. The route composable observes the view model's ingredient-line LiveData. It
 * resolves the material and the matching ingredient from that line and passes both to a stateless
 * content composable. The content stacks a title, the material name, functionalities and optional
 * caution and intake sections, each opened by the same bold section heading. Nothing is drawn
 * until both the ingredient and the material resolve to non-null values.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.inner_beauty.compare.viewmodel.CompareViewModel
import app.extensions.toTextUnit
import app.model.Material
import app.model.MaterialIngredient

/**
 * Gets CompareViewModel through Hilt and recomposes each time ingredientLineSource emits a new
 * line.
 */
@Composable
fun MaterialIngredientBottomSheetContentRoute(
    viewModel: CompareViewModel = hiltViewModel()
) {
    val ingredientLineLiveData = viewModel.ingredientLineSource
    // observeAsState is called without an initial value, so state.value is null until the LiveData
    // holds a value, and the sheet stays empty until then.
    val state = ingredientLineLiveData.observeAsState()
    val ingredientLine = state.value

    val ingredientId = ingredientLine?.ingredientId
    val material = ingredientLine?.material
    // Takes the first ingredient whose id equals the line's ingredientId, so with duplicate ids
    // the earliest entry wins. When nothing matches, the result is null and the content composable
    // draws nothing.
    val ingredient = material?.ingredients?.firstOrNull { it.id == ingredientId }

    MaterialIngredientBottomSheetContent(
        ingredient = ingredient,
        material = material
    )
}

@Composable
fun MaterialIngredientBottomSheetContent(
    ingredient: MaterialIngredient?,
    material: Material?
) {
    // These early returns emit no UI, so a missing ingredient or material leaves the sheet blank
    // rather than partly filled.
    val safeIngredient = ingredient ?: return
    val safeMaterial = material ?: return

    // Padding is applied after verticalScroll, so it sits inside the scrolling content and scrolls
    // away with it.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .padding(top = 32.dp, bottom = 24.dp)
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IngredientTitle(safeIngredient.displayName)
        Spacer(Modifier.height(36.dp))

        IngredientContentMaterialName(safeMaterial.name)
        Spacer(Modifier.height(24.dp))

        // The functionality section is always shown, so an empty list still draws its heading with
        // no items under it.
        IngredientContentFunctionality(safeMaterial.functionalities)

        // The 24 dp spacer is inside the condition, so the gap only appears together with the
        // caution section.
        if (safeMaterial.cautions.isNotEmpty()) {
            Spacer(Modifier.height(24.dp))
            IngredientContentCaution(items = safeMaterial.cautions)
        }

        // Either value alone is enough to show the intake section; for example, only a range gives
        // the range badge and info note but no recommended row.
        if (safeIngredient.recommendedDailyIntake != null || safeIngredient.dailyIntakeRange != null) {
            Spacer(Modifier.height(24.dp))
            IngredientContentIntake(
                recommendedDailyIntake = safeIngredient.recommendedDailyIntake,
                dailyIntakeRange = safeIngredient.dailyIntakeRange
            )
        }
    }
}

/**
 * Ingredient name heading at 18 units, bold.
 */
@Composable
fun IngredientTitle(
    text: String,
    modifier: Modifier = Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        fontSize = 18.toTextUnit(),
        fontWeight = FontWeight.Bold
    )
}

/**
 * Material name section: a shared section heading, an 8 dp gap, then the name at 15 units.
 */
@Composable
fun IngredientContentMaterialName(
    materialName: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IngredientContentTitle(stringResource(R.string.ingredientbottomsheet_materialtitle))
        Spacer(Modifier.height(8.dp))
        Text(
            text = materialName,
            fontSize = 15.toTextUnit()
        )
    }
}

/**
 * Same layout as the caution section; only the heading string differs.
 */
@Composable
fun IngredientContentFunctionality(
    items: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IngredientContentTitle(stringResource(R.string.ingredientbottomsheet_functionalitytitle))
        Spacer(Modifier.height(8.dp))
        IngredientContentList(items = items)
    }
}

@Composable
fun IngredientContentCaution(
    items: List<String>,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IngredientContentTitle(stringResource(R.string.ingredientbottomsheet_cautiontitle))
        Spacer(Modifier.height(8.dp))
        IngredientContentList(items = items)
    }
}

@Composable
fun IngredientContentList(items: List<String>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A transparent 4 dp Divider serves as the gap between items, and the index check skips it
        // after the last item. So three items get two gaps, and an empty list draws nothing.
        items.forEachIndexed { index, item ->
            IngredientContentListItem(item)
            if (index < items.size - 1) {
                Divider(color = Color.Transparent, thickness = 4.dp, startIndent = 0.dp)
            }
        }
    }
}

@Composable
fun IngredientContentListItem(text: String) {
    // Top alignment keeps the bullet level with the first line when the item text wraps onto
    // several lines.
    Row(verticalAlignment = Alignment.Top) {
        Text(
            text = stringResource(R.string.bullet),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 0.dp),
            fontSize = 15.toTextUnit()
        )
        Text(
            text = text,
            fontSize = 15.toTextUnit()
        )
    }
}

@Composable
fun IngredientContentIntake(
    recommendedDailyIntake: String?,
    dailyIntakeRange: String?,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        IngredientContentTitle(stringResource(R.string.ingredientbottomsheet_intaketitle))
        Spacer(Modifier.height(8.dp))
        // The recommended row uses the primary color pair, and the range row below uses the
        // secondary pair.
        if (recommendedDailyIntake != null) {
            IngredientIntake(
                stringResource(R.string.ingredientbottomsheet_recommendeddailyintake),
                recommendedDailyIntake,
                colorResource(R.color.primary6),
                colorResource(R.color.primary1)
            )
        }
        if (dailyIntakeRange != null) {
            // With only a range present, this spacer adds to the heading's 8 dp, leaving 16 dp
            // between the heading and the range badge.
            Spacer(Modifier.height(8.dp))
            IngredientIntake(
                stringResource(R.string.ingredientbottomsheet_dailyintakerange),
                dailyIntakeRange,
                colorResource(R.color.secondary5),
                colorResource(R.color.secondary)
            )
            // The explanatory note is tied to the range, so it is never shown when only a
            // recommended intake exists.
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.ingredientbottomsheet_dailyintakerangeinfo),
                Modifier.background(
                    colorResource(R.color.gray14),
                    RoundedCornerShape(8.dp)
                ).padding(horizontal = 16.dp, vertical = 10.dp),
                color = colorResource(id = R.color.gray4),
                fontSize = 13.toTextUnit()
            )
        }
    }
}

@Composable
fun IngredientIntake(badgeText: String, text: String, backgroundColor: Color, textColor: Color) {
    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = badgeText,
            Modifier.background(backgroundColor, RoundedCornerShape(4.dp))
                .padding(horizontal = 4.dp, vertical = 2.dp),
            color = textColor,
            fontSize = 12.toTextUnit()
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            fontSize = 15.toTextUnit()
        )
    }
}

@Composable
fun IngredientContentTitle(text: String) {
    Text(
        text = text,
        color = colorResource(R.color.tertiary),
        fontSize = 13.toTextUnit(),
        fontWeight = FontWeight.Bold
    )
}
