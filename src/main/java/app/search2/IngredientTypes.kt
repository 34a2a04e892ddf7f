package app.search2

import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto

/**
 * Ingredient search results and ingredient groups are the legacy ingredient rows the dictionary
 * lists (IngredientCheckAdapter): both names stand for LegacyIngredientDto.
 */
typealias IngredientSearchResult = LegacyIngredientDto

typealias IngredientGroup = LegacyIngredientDto
