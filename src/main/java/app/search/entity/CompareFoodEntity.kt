/*
 * Pairs a food product's ids and name with shared CommonInfoEntity data, optional food info and
 * its materials.
 */
package app.search.entity

import app.catalog.FoodInfoEntity
import app.catalog.MaterialEntity

data class CompareFoodEntity(
    val productId : Int,
    val encryptedProductId : String,
    val productName : String,
    val commonInfo: CommonInfoEntity,
    val foodInfo: FoodInfoEntity?,
    val materials: List<MaterialEntity>
)
