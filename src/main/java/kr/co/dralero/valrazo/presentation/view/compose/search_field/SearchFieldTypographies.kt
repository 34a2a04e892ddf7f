/*
 * Default typography tokens for a search field's placeholder and entered text, both starting from
 * the standard token.
 */
package kr.co.dralero.valrazo.presentation.view.compose.search_field

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

data class SearchFieldTypographies(
    val placeholderTypographyToken: HDSTypographyToken = TypographyTokens.standard(),
    val textTypographyToken: HDSTypographyToken = TypographyTokens.standard(),
)
