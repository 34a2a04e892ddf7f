/*
 * Carries one ingredient history record as Gson reads it and hands it to an
 * IngredientHistoryEntity unchanged. Every field is a String except the Int id, and only
 * ewg_data_availability_text is declared nullable. Gson sets fields by reflection, so a missing
 * key can still leave a non-null field null.
 */
package app.ingredient.data

import app.ingredient.IngredientHistoryEntity
import com.google.gson.annotations.SerializedName

data class IngredientHistoryDto(
    @SerializedName("id")
    private val index: Int,
    @SerializedName("korean")
    private val korean: String,
    @SerializedName("english")
    private val english: String,
    @SerializedName("ewg")
    private val ewg: String,
    @SerializedName("purpose")
    private val purpose: String,
    @SerializedName("limitation")
    private val limitation: String,
    @SerializedName("forbidden")
    private val forbidden: String,
    @SerializedName("allergy")
    private val allergy: String,
    @SerializedName("twenty")
    private val twenty: String,
    @SerializedName("twenty_detail")
    private val twentyDescription: String,
    @SerializedName("skin_type")
    private val skinType: String,
    @SerializedName("cosmedical")
    private val cosmedical: String,
    @SerializedName("skin_remark_g")
    private val skinRemarkG: String,
    @SerializedName("skin_remark_b")
    private val skinRemarkB: String,
    @SerializedName("ewg_data_availability")
    private val ewgDataAvailability: String,
    @SerializedName("ewg_data_availability_text")
    private val ewgDataAvailabilityText: String?
) {
    /**
     * All sixteen fields pass positionally in declaration order. Reordering them here or in the
     * entity constructor would swap same-typed String values without any compile error.
     */
    fun toDomain() = IngredientHistoryEntity(
        index,
        korean,
        english,
        ewg,
        purpose,
        limitation,
        forbidden,
        allergy,
        twenty,
        twentyDescription,
        skinType,
        cosmedical,
        skinRemarkG,
        skinRemarkB,
        ewgDataAvailability,
        ewgDataAvailabilityText,
    )
}
