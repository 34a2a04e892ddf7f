package app.dto2

import com.google.gson.annotations.SerializedName
import pigment2.PigmentEntity

data class SyroRexDto(
    @SerializedName("id") val id: Int,
    @SerializedName("product_id") val productId: Int,
    @SerializedName("url") val url: String,
    @SerializedName("user") val writer: WriterDto?,
    @SerializedName("category") val category: PigmentCategoryDto,
    @SerializedName("skin_tone") val skinTone: SkinToneDto,
    @SerializedName("pigment_image_review_request") val pigmentTextReview: PigmentTextReviewDto,
    @SerializedName("child_skin_tone") val childSkinTone: SkinToneDto,
    @SerializedName("ab_tests") val abTests: List<ABTestDto>?,
    @SerializedName("is_default_view") val isDefaultView: Boolean,
    @SerializedName("badge") val badge: BadgeDto?
) {
    companion object {
        /**
         * Keeps the input order and gives one entity per entry.
         */
        fun toDomainList(list: List<SyroRexDto>) = list.map { it.toDomain() }

        /**
         * Writer and A/B tests stay null when absent, while category, both skin tones and the text
         * review are non-null types and are always converted. A missing badge gives isBestBadge
         * false.
         */
        fun SyroRexDto.toDomain(): PigmentEntity = PigmentEntity(
            id = id,
            productId = productId,
            url = url,
            writer = writer?.let { with(WriterDto) { it.toModel() } },
            category = with(PigmentCategoryDto) { category.toSummary() },
            skinTone = with(SkinToneDto) { skinTone.toDomain() },
            pigmentTextReview = PigmentTextReviewDto.toDomain(pigmentTextReview),
            childSkinTone = with(SkinToneDto) { childSkinTone.toDomain() },
            abTests = abTests?.let { with(ABTestDto) { it.toModelList() } },
            isDefaultView = isDefaultView,
            isBestBadge = badge?.isBest ?: false
        )
    }
}
