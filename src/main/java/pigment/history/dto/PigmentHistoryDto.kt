package pigment.history.dto

import app.dto2.WriterDto
import com.google.gson.annotations.SerializedName
import domain.PigmentHistory
import java.text.SimpleDateFormat
import java.util.Locale

data class PigmentHistoryDto(
    @SerializedName("id") val id: Int,
    @SerializedName("reason") val reason: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("point_issued_at") val pointIssuedAt: String?,
    @SerializedName("status_modified_at") val statusModifiedAt: String?,
    @SerializedName("points") val points: Int,
    @SerializedName("product") val product: PigmentHistoryProductDto,
    @SerializedName("images") val images: List<PigmentHistoryImageDto>,
    @SerializedName("status") val status: PigmentHistoryStatus,
    @SerializedName("user") val write: WriterDto,
    @SerializedName("rating") val rating: Int?,
    @SerializedName("good_text") val goodText: String?,
    @SerializedName("bad_text") val badText: String?
) {
    companion object {
        /**
         * Converts entries one by one in their original order, so an empty list gives an empty
         * list.
         */
        fun toDomainList(list: List<PigmentHistoryDto>) = list.map { toDomain(it) }

        fun toDomain(dto: PigmentHistoryDto): PigmentHistory {
            // Without an issue date, the date of the last status change is shown instead
            val pointIssuedAt = dto.pointIssuedAt ?:
                if (dto.pointIssuedAt == null && dto.statusModifiedAt != null) {
                    dto.statusModifiedAt
            } else {
                null
            }

            // parse(String) reads only the leading yyyy-MM-dd, so trailing text such as a time
            // part is ignored, while text that does not start with that pattern throws
            // ParseException.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd")
            // Only the separators change, so a year-month-day with dashes comes out as the same
            // digits joined by dots.
            val outputFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())

            return PigmentHistory(
                id = dto.id,
                _productId = dto.product.id,
                productBrandName = dto.product.brand.name,
                productName = dto.product.name,
                productImageUrl = dto.product.imageUrl,
                createdAt = inputFormat.parse(dto.createdAt)?.let {
                    // parse either returns a date or throws, so the empty-string fallback only
                    // covers a null result.
                    outputFormat.format(it)
                } ?: "",
                _images = PigmentHistoryImageDto.toDomainList(dto.images),
                pointIssuedAt = if (pointIssuedAt != null) {
                    (inputFormat.parse(pointIssuedAt)?.let {
                        // When neither the issue date nor the status change date exists, the
                        // domain field gets an empty string instead of null.
                        outputFormat.format(it)
                    }) ?: ""
                } else {
                    ""
                },
                _points = dto.points,
                _reason = dto.reason ?: "",
                writer = with(WriterDto) { dto.write.toModel() },
                rating = dto.rating ?: 0,
                goodText = dto.goodText ?: "",
                badText = dto.badText ?: ""
            )
        }
    }
}
