package ranking3

import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.component.Category

/**
 * Maps this theme and its categories to the compose component model.
 */
fun RankingTheme.toUiModel(): Category = Category(
    id = id,
    depth = depth,
    content = name,
    allCategories = categories.map { it.toComponentModel() },
    null,
)
