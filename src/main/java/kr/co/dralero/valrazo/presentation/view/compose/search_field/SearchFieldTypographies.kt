package kr.co.dralero.valrazo.presentation.view.compose.search_field

import typography.TypographyToken
import app.typography.TypographyTokens

/**
 * Placeholder and typed text share one default token but can be overridden separately.
 */
data class SearchFieldTypographies(
    val placeholderTypographyToken: TypographyToken = TypographyTokens.standard(),
    val textTypographyToken: TypographyToken = TypographyTokens.standard(),
)
