/*
 * Maps a catalog material to the model, using the Korean name first and then the English one, and
 * throwing when both are null.
 */
package app.model

import app.catalog.MaterialEntity

internal fun MaterialEntity.toMaterial(): Material {
    return Material(
        name = koreanName ?: englishName ?: error("Required value was null."),
        ingredients = ingredients.map { MaterialIngredient.fromEntity(it) },
        functionalities = functionalities,
        cautions = cautions
    )
}
