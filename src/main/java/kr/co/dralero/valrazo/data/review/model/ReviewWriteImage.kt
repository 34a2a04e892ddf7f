/*
 * Holds an image chosen while writing a review as a path plus an ImageType, and converts that type
 * to and from two server models. PhotoItem.PhotoCategory is matched through typeName, while
 * Review.Image is matched through serverTypeName. Incoming names that match nothing fall back to
 * Default.
 */
package kr.co.dralero.valrazo.data.review.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import review.PhotoItem
import review.Review

@Parcelize
data class ReviewWriteImage(
    val path: String,
    val type: ImageType,
) : Parcelable {

    enum class ImageType(
        val typeName: String,
        val priority: Int,
        val serverTypeName: String,
    ) {
        /**
         * serverTypeName is the name matched against Review.Image.type; it differs from
         * typeName for Default, Before and After.
         */
        Default("일반", 0, "기타"),
        Before("사용 전", 1, "사용전"),
        After("사용 후", 2, "사용후"),
        Texture("제형", 3, "제형"),
        Spread("발림성", 4, "발림성"),
        Color("발색", 5, "발색"),
        Package("패키지", 6, "패키지"),
        ;

        companion object {
            /**
             * Finds the PhotoCategory with the same typeName; first throws NoSuchElementException
             * when none matches, unlike the lookups below, which fall back to Default.
             */
            fun ImageType.toServerType(): PhotoItem.PhotoCategory {
                return PhotoItem.PhotoCategory.entries.first { it.typeName == this.typeName }
            }

            fun Review.Image.fromServerTypeName(): ImageType {
                return ImageType.entries.firstOrNull { it.serverTypeName == this.type } ?: Default
            }

            /**
             * Keeps the PhotoItem's path and maps its category through fromTypeName, so an
             * unmatched category becomes Default.
             */
            fun PhotoItem.fromRemoteImage(): ReviewWriteImage {
                return ReviewWriteImage(
                    path = path,
                    type = fromTypeName(type),
                )
            }

            fun fromTypeName(category: PhotoItem.PhotoCategory): ImageType {
                return ImageType.entries.find { it.typeName == category.typeName } ?: Default
            }
        }
    }

    fun isDefaultType(): Boolean {
        return type == ImageType.Default
    }
}
