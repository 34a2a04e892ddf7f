package ranking3

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.Category

/**
 * Maps this theme and its categories to the compose component model.
 */
fun RankingTheme.toUiModel(): Category = Category(
    code = id,
    depth = depth,
    name = name,
    items = categories.map { it.toComponentModel() },
    null,
)
