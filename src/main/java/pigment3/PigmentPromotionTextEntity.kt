/*
 * Groups five display strings, including showNewAddProductCount, which is kept as text rather than
 * a number.
 */
package pigment3

data class PigmentPromotionTextEntity(
    val productDetailPigmentUploadText: String,
    val pigmentCollectionPigmentUploadText: String,
    val pigmentGalleryPigmentUploadText: String,
    val pigmentGalleryEmptyPigmentUploadText: String,
    val showNewAddProductCount: String
)
