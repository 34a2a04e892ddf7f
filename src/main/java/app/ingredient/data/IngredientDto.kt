package app.ingredient.data

import app.ingredient.IngredientEntity
import com.google.gson.annotations.SerializedName

data class IngredientDto(
    @SerializedName("id")
    private val index: Int,
    @SerializedName("representative_name")
    private val representativeName: String,
    @SerializedName("ewg")
    private val ewg: String?,
    @SerializedName("formulation_purpose")
    private val purpose: String?,
    @SerializedName("purpose_group_info")
    private val purposes: List<PurposeGroupDto>?,
    @SerializedName("is_allergy")
    private val isAllergy: Boolean,
    @SerializedName("is_twenty")
    private val isTwenty: Boolean,
    @SerializedName("skin_types")
    private val skinTypes: List<String>,
    @SerializedName("skin_remark_good")
    private val skinRemarkG: String?,
    @SerializedName("skin_remark_bad")
    private val skinRemarkB: String?,
    @SerializedName("concentration_info")
    private val concentrationInfo: String?,
    @SerializedName("user_favorite")
    private val userFavorite: UserFavoriteType?
) {
    fun toDomain(): IngredientEntity {
        val purposes = this.purposes?.map { it.toDomain() } ?: emptyList()

        // A null value maps to NONE. Gson gives null when user_favorite is absent, is null, or is
        // a string other than interest or avoidance.
        val favorite = when (userFavorite) {
            UserFavoriteType.INTEREST -> IngredientEntity.UserFavorite.INTEREST
            UserFavoriteType.AVOID -> IngredientEntity.UserFavorite.AVOID
            else -> IngredientEntity.UserFavorite.NONE
        }

        // Arguments are positional, so their order must match the IngredientEntity constructor;
        // favorite sits between isTwenty and skinTypes, which is not its place in this class's
        // field order.
        return IngredientEntity(
            index,
            representativeName,
            ewg,
            purpose,
            purposes,
            isAllergy,
            isTwenty,
            favorite,
            skinTypes,
            skinRemarkG,
            skinRemarkB,
            concentrationInfo,
        )
    }

    enum class UserFavoriteType {
        /**
         * These names are the exact JSON strings Gson matches to each constant.
         */
        @SerializedName("interest")
        INTEREST,
        @SerializedName("avoidance")
        AVOID,
    }
}
