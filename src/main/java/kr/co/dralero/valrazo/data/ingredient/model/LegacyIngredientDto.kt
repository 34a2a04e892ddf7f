package kr.co.dralero.valrazo.data.ingredient.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import app.ingredient.IngredientHistoryEntity
import app.user.FavoriteIngredientEntity

/**
 * 전성분 기존 Data model.
 */
data class LegacyIngredientDto(
    
    @SerializedName("id")
    val index: Int = 0,
    
    @SerializedName("korean_names")
    val koreanNames: List<String>? = null,
    @SerializedName("english_names")
    val englishNames: List<String>? = null,

    @SerializedName("ewg")
    val ewg: String?,
    @SerializedName("ewg_data_availability")
    val ewgDataAvailability: String?,
    @SerializedName("ewg_data_availability_text")
    val ewgDataAvailabilityText: String?,

    @SerializedName("purpose")
    val purpose: String?,
    @SerializedName("limitation")
    val limitation: String?,

    @SerializedName("is_allergy")
    val isAllergy: Boolean = false,
    @SerializedName("is_twenty")
    val isTwenty: Boolean = false,
    @SerializedName("twenty_detail")
    val twentyDescription: String?,

    @SerializedName("skin_type")
    val skinType: String?,
    @SerializedName("cosmedical")
    val cosmedical: String?,
    @SerializedName("skin_remark_g")
    val skinRemarkG: String?,
    @SerializedName("skin_remark_b")
    val skinRemarkB: String?,
    @SerializedName("forbidden_text")
    val forbidden: String?,

    @SerializedName("group_type")
    val groupType: String? = null,

    val displayName: String? = null,
    @SerializedName("concentration_info")
    val concentrationInfo: String?,

    val purposes: List<LegacyPurpose>?

) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.createStringArrayList(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        // A leading 0 marks a null list, otherwise the size and the items follow.
        if (parcel.readInt() == 0) {
            null
        } else {
            List(parcel.readInt()) { LegacyPurpose.CREATOR.createFromParcel(parcel) }
        }
    ) {
    }

    val ewgGrade get() = EwgGrade.fromEwgString(ewg)
    
    val formattedEwg get() = when (ewgGrade) {
        EwgGrade.NONE -> "-"
        else -> ewg?.replace("_", "-") ?: ""
    }

    val joinKoreanNames get() = koreanNames?.joinToString(";") ?: ""

    val joinEnglishNames get() = englishNames?.joinToString(";") ?: ""

    val primaryName: String
        get() = displayName?.takeIf { it.isNotBlank() }
            ?: koreanNames?.firstOrNull()
            ?: englishNames?.firstOrNull().orEmpty()

    override fun toString(): String {
        return "LegacyIngredientDto(index=$index, koreanNames=$koreanNames, englishNames=$englishNames$ewg, " +
            "ewgDataAvailability=$ewgDataAvailability, ewgDataAvailabilityText=$ewgDataAvailabilityText, " +
            "purpose=$purpose, limitation=$limitation, isAllergy=$isAllergy, isTwenty=$isTwenty, " +
            "twentyDescription=$twentyDescription, skinType=$skinType, cosmedical=$cosmedical, " +
            "skinRemarkG=$skinRemarkG, skinRemarkB=$skinRemarkB, forbidden=$forbidden, groupType=$groupType, " +
            "displayName=$displayName, concentrationInfo=$concentrationInfo, purposes=$purposes)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeStringList(koreanNames)
        parcel.writeStringList(englishNames)
        parcel.writeString(ewg)
        parcel.writeString(ewgDataAvailability)
        parcel.writeString(ewgDataAvailabilityText)
        parcel.writeString(purpose)
        parcel.writeString(limitation)
        parcel.writeInt(if (isAllergy) 1 else 0)
        parcel.writeInt(if (isTwenty) 1 else 0)
        parcel.writeString(twentyDescription)
        parcel.writeString(skinType)
        parcel.writeString(cosmedical)
        parcel.writeString(skinRemarkG)
        parcel.writeString(skinRemarkB)
        parcel.writeString(forbidden)
        parcel.writeString(groupType)
        parcel.writeString(displayName)
        parcel.writeString(concentrationInfo)
        if (purposes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(purposes.size)
            for (purpose in purposes) {
                purpose.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 전성분 목적 그룹.
     */
    data class LegacyPurpose(
        @SerializedName("group_code")
        val groupCode: String,
        @SerializedName("group_name")
        val groupName: String
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(
            parcel: Parcel,
            flags: Int
        ) {
            parcel.writeString(groupCode)
            parcel.writeString(groupName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<LegacyPurpose> {
            override fun createFromParcel(parcel: Parcel): LegacyPurpose {
                return LegacyPurpose(parcel)
            }

            override fun newArray(size: Int): Array<LegacyPurpose?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LegacyIngredientDto> {
        override fun createFromParcel(parcel: Parcel): LegacyIngredientDto {
            return LegacyIngredientDto(parcel)
        }

        override fun newArray(size: Int): Array<LegacyIngredientDto?> {
            return arrayOfNulls(size)
        }

        fun fromEntity(entity: IngredientHistoryEntity): LegacyIngredientDto = with(entity) {
            val koreanNames = korean.split(';').filter { it.isNotBlank() }
            val englishNames = english.split(';').filter { it.isNotBlank() }

            LegacyIngredientDto(
                index = index,
                koreanNames = koreanNames,
                englishNames = englishNames,
                ewg = ewg,
                ewgDataAvailability = ewgDataAvailability,
                ewgDataAvailabilityText = ewgDataAvailabilityText,
                purpose = purpose,
                limitation = limitation,
                twentyDescription = twentyDescription,
                skinType = skinType,
                cosmedical = cosmedical,
                skinRemarkG = skinRemarkG,
                skinRemarkB = skinRemarkB,
                forbidden = forbidden,
                concentrationInfo = null,
                purposes = null,
                displayName = koreanNames.firstOrNull() ?: englishNames.firstOrNull().orEmpty()
            )
        }

        fun fromEntity(entity: FavoriteIngredientEntity): LegacyIngredientDto = with(entity) {
            val koreanNames = korean.split(';').filter { it.isNotBlank() }
            val englishNames = english.split(';').filter { it.isNotBlank() }

            LegacyIngredientDto(
                index = id,
                koreanNames = koreanNames,
                englishNames = englishNames,
                ewg = ewg,
                ewgDataAvailability = ewgDataAvailability,
                ewgDataAvailabilityText = ewgDataAvailabilityText,
                purpose = purpose,
                limitation = limitation,
                twentyDescription = twentyDetail,
                skinType = skinType,
                cosmedical = cosmedical,
                skinRemarkG = skinRemarkG,
                skinRemarkB = skinRemarkB,
                forbidden = forbidden,
                concentrationInfo = null,
                purposes = null,
                displayName = koreanNames.firstOrNull() ?: englishNames.firstOrNull().orEmpty()
            )
        }
    }
}
