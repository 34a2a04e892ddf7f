/*
 * Immutable pair of a free-form type string and a reference-model flag.
 */
package shop.entity

data class DailySpecialsAIMetaEntity(
    val type: String,
    val isReferenceModel: Boolean,
)
