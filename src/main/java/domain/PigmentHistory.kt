package domain

import app.pigment.model.PigmentStatus
import pigment.history.dto.PigmentHistoryImage
import pigment2.WriterEntity

/**
 * One pigment upload of the user: the product, the uploaded images with their review state, the
 * points issued and the text review. Dates are already formatted as yyyy.MM.dd; an empty
 * pointIssuedAt means no points were issued yet.
 */
data class PigmentHistory(
    val id: Int,
    val _productId: Int,
    val productBrandName: String,
    val productName: String,
    val productImageUrl: String,
    val createdAt: String,
    val _images: List<PigmentHistoryImage>,
    val pointIssuedAt: String,
    val _points: Int,
    val _reason: String,
    val writer: WriterEntity,
    val rating: Int,
    val goodText: String,
    val badText: String,
) {
    val pendingCount: Int get() = _images.count { it.state == ImageState.PENDING }
    val approveCount: Int get() = _images.count { it.state == ImageState.APPROVE }
    val rejectCount: Int get() = _images.count { it.state == ImageState.REJECT }

    /** The upload's state from its images' states (null while pending and reviewed images mix). */
    val status: PigmentStatus? get() = PigmentStatus.of(pendingCount, approveCount, rejectCount)
}
