package kr.co.dralero.valrazo.presentation.ingredient.view

import androidx.compose.runtime.Composable

/**
 * Content of the safety section's compose slot on the ingredient detail screen. The product detail
 * hosts its similar-product search in this slot; here that search has its own header row
 * (SearchSimilarProductBinding), so the slot stays empty.
 */
@Composable
fun SafetySectionContent() {
}
