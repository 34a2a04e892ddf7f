package app.pigment.dto

import app.dto2.WriterDto
import app.dto2.WriterDto.WriterDtoMapper.toModel
import app.pigment.dto.PigmentImageCategoryDto.Companion.toDomain
import com.google.gson.annotations.SerializedName
import pigment.model.SyroRexDetailEntity
import pigment2.SyroRexEntity
import pigment2.PigmentTextReviewEntity
import pigment3.PigmentTone
import domain.PigmentSkinTone.Companion.toDomain

data class SyroRexDetailDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("product")
    val product: SyroRexProductDto,
    @SerializedName("user")
    val writer: WriterDto,
    @SerializedName("images")
    val pigmentImages: List<PigmentImageDto>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("good_text")
    val goodReviewText: String?,
    @SerializedName("bad_text")
    val badReviewText: String?,
) {
    companion object {
        fun SyroRexDetailDto.toDomain(): SyroRexDetailEntity {

            // The writer's tone comes from the first image's child skin tone code; with an empty
            // image list it falls back to PigmentTone.ALL, so an empty list never reaches the
            // index.
            fun getPigmentSkinTone() = if (pigmentImages.isNotEmpty()) {
                PigmentTone.findByType(pigmentImages[0].childSkinTone.code)
            } else {
                PigmentTone.ALL
            }

            // Every image gets the same writer and the same text review, built from this detail's
            // id, rating and texts rather than from the image's own id.
            val syroRexImages = pigmentImages.map { pigmentImageDto ->
                SyroRexEntity(
                    id = pigmentImageDto.id,
                    imageUrl = pigmentImageDto.url,
                    writer = writer.toModel(),
                    skinTone = PigmentTone.findByType(pigmentImageDto.childSkinTone.toDomain().code),
                    category = pigmentImageDto.category.toDomain(),
                    pigmentTextReview = PigmentTextReviewEntity(
                        id = id,
                        rating = rating ?: 0,
                        goodText = goodReviewText ?: "",
                        badText = badReviewText ?: "",
                    )
                )
            }

            return SyroRexDetailEntity(
                id = id,
                productId = product.id,
                productName = product.name,
                brandName = product.brand.name,
                productImageUrl = product.imageUrl,
                writerId = writer.id,
                writerNickname = writer.nickname,
                writerPhotoUrl = writer.userPhotoUrl,
                writerIsActive = writer.isActive,
                writerSkinTone = getPigmentSkinTone().content,
                pigmentImages = syroRexImages,
                rating = rating ?: 0,
                goodReviewText = goodReviewText ?: "",
                badReviewText = badReviewText ?: ""
            )
        }
    }
}
