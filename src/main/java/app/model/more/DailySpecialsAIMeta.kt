/*
 * Wraps type and reference-model values; type "A" gives typeFlag 0, any other 1.
 */
package app.model.more

data class DailySpecialsAIMeta(val type: String, val isReferenceModel: Boolean) {
    val typeFlag: Int = if (type == "A") 0 else 1
    val referenceFlag = if (isReferenceModel) 1 else 0
}
