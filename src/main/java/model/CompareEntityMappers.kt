package model

import app.model.toMaterial
import app.search.entity.CompareFoodEntity
import domain.product.Brand
import domain.product.CategoryInfo
import domain.product.FormInfo
import domain.product.IngredientAmount
import domain.product.IngredientLine
import domain.product.PriceInfo
import domain.product.Product
import domain.product.SpecLine
import domain.product.toCategoryRankingItem

/** A comparison has three slots; a two-product comparison leaves the last one empty. */
private const val COMPARE_SLOTS = 3

/**
 * The first category and ranking stand for the product. The price is that of the cheapest sale
 * goods with its discount, or the list price without a discount when nothing is on sale.
 */
fun CompareFoodEntity.toCompareEntity(): CompareEntity {
    val cheapest = commonInfo.goodsList.minByOrNull { it.price }
    return CompareEntity(
        product = Product(
            id = productId,
            name = productName,
            brand = commonInfo.brand.name,
            imageUrl = commonInfo.productImageUrl,
            goods = commonInfo.goodsList,
        ),
        brand = Brand(commonInfo.brand.id, commonInfo.brand.name, commonInfo.brand.imageUrl),
        foodType = foodInfo?.foodTypeName,
        category = commonInfo.categories.firstOrNull()?.let { CategoryInfo(it.name, it.imageUrl) },
        ranking = commonInfo.rankings.firstOrNull()?.toCategoryRankingItem(),
        score = ScoreConfig(commonInfo.reviewRatings, commonInfo.reviewCount),
        price = if (cheapest != null) {
            PriceInfo(cheapest.price, cheapest.discountRate)
        } else {
            PriceInfo(commonInfo.price, null)
        },
        capacity = commonInfo.capacityWithQuantity,
        form = foodInfo?.formName?.let { FormInfo(it, foodInfo.formImageUrl) },
        usage = foodInfo?.usage,
        materials = materials.map { it.toMaterial() },
    )
}

/**
 * One line per ingredient found in any product, in order of first appearance. Each line has one
 * amount per slot; the largest amount is marked when at least two products state one.
 */
fun List<CompareEntity>.toIngredientLines(): List<IngredientLine> {
    val ids = flatMap { entity -> entity.materials.flatMap { material -> material.ingredients.map { it.id } } }.distinct()
    return ids.map { id ->
        val found = map { entity ->
            entity.materials.firstNotNullOfOrNull { material ->
                material.ingredients.firstOrNull { it.id == id }?.let { material to it }
            }
        }
        val (material, first) = found.filterNotNull().first()
        val amounts = found.map { it?.second?.amount }
        val largest = amounts.filterNotNull().takeIf { it.size > 1 }?.maxOrNull()
        IngredientLine(
            ingredientId = id,
            name = first.primaryName,
            recommendedDailyIntake = found.firstNotNullOfOrNull { it?.second?.recommendedDailyIntake },
            ingredientAmounts = List(COMPARE_SLOTS) { slot ->
                val ingredient = found.getOrNull(slot)?.second
                IngredientAmount(
                    amount = ingredient?.amountText,
                    percentDailyValue = ingredient?.percentDailyValue,
                    isLargest = largest != null && ingredient?.amount == largest,
                )
            },
            material = material,
        )
    }
}

/**
 * The key-information rows, one value per product in product order.
 */
fun List<CompareEntity>.toSpecLines(): List<SpecLine> = listOf(
    SpecLine.BrandLine(mapTo(mutableListOf()) { it.brand }),
    SpecLine.FoodTypeLine(mapTo(mutableListOf()) { it.foodType }),
    SpecLine.CategoryLine(mapTo(mutableListOf()) { it.category }),
    SpecLine.RankingLine(mapTo(mutableListOf()) { it.ranking }),
    SpecLine.RatingsLine(mapTo(mutableListOf()) { it.score }),
    SpecLine.PriceLine(mapTo(mutableListOf()) { it.price }),
    SpecLine.CapacityLine(mapTo(mutableListOf()) { it.capacity }),
    SpecLine.FormLine(mapTo(mutableListOf()) { it.form }),
    SpecLine.UsageLine(mapTo(mutableListOf()) { it.usage }),
)
