/*
 * Maps TempEventPigmentImage or TempPigmentImage lists one-to-one into this type, copying
 * categoryTypeCode and imageData and keeping order. Generated equals and hashCode compare
 * imageData by array reference, not by content.
 */
package app.syrorex

import app.user2.TempEventPigmentImage
import app.user2.TempPigmentImage

data class TempSyroRexImageEntity(
    val categoryTypeCode: Int,
    val imageData: ByteArray
) {
    /**
     * Extensions declared here are callable only with the companion in scope or imported.
     */
    companion object {
        fun List<TempEventPigmentImage>.fromImageDtos(): List<TempSyroRexImageEntity> {
            return this.map {
                TempSyroRexImageEntity(
                    categoryTypeCode = it.categoryTypeCode,
                    imageData = it.imageData
                )
            }
        }

        fun List<TempPigmentImage>.fromRawImages(): List<TempSyroRexImageEntity> {
            return this.map {
                TempSyroRexImageEntity(
                    categoryTypeCode = it.categoryTypeCode,
                    imageData = it.imageData
                )
            }
        }
    }
}
