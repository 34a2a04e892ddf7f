package model

import app.model.Material
import domain.product.Brand
import domain.product.CategoryInfo
import domain.product.CategoryRankingItem
import domain.product.FormInfo
import domain.product.PriceInfo
import domain.product.Product

/**
 * One food product of the comparison, as the compare screen's lists read it.
 */
data class CompareEntity(
    val product: Product,
    val brand: Brand,
    val foodType: String?,
    val category: CategoryInfo?,
    val ranking: CategoryRankingItem?,
    val score: ScoreConfig,
    val price: PriceInfo,
    val capacity: String?,
    val form: FormInfo?,
    val usage: String?,
    val materials: List<Material>,
)
