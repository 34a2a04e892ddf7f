/*
 * Maps PromotionStampEntity to the presentation PromotionStamp using its id and image URL.
 */
package app.model.more

import kr.co.dralero.valrazo.presentation.shopping.model.PromotionStamp
import shop.entity.PromotionStampEntity

fun PromotionStampEntity.toPromotionStamp(): PromotionStamp = PromotionStamp(id, imageUrl)
