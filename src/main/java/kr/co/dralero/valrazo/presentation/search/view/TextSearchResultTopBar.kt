package kr.co.dralero.valrazo.presentation.search.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import kr.co.dralero.valrazo.presentation.view.compose.search_bar.SearchBar

/**
 * The top bar of the text search result: back, home (only when [isHomeAvailable]) and a read-only
 * search field showing [query]; tapping the field reopens the suggestions screen ([onSearchClick]).
 */
@Composable
fun TextSearchResultTopBar(
    isHomeAvailable: Boolean,
    onBackClick: () -> Unit,
    onHomeClick: () -> Unit,
    onSearchClick: () -> Unit,
    query: String = "",
) {
    val value = remember(query) { TextFieldValue(query) }
    SearchBar(
        value = value,
        onValueChange = {},
        onBack = onBackClick,
        onHome = if (isHomeAvailable) onHomeClick else null,
        onSearch = { onSearchClick() },
        readOnly = true,
        onSearchFieldClick = onSearchClick,
    )
}
