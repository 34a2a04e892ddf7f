package review

/**
 * Result of a review write: the review id and the product's log data. The ids are stored as given;
 * nothing here checks that they agree.
 */
class CategoryInfo(val reviewId: Int, val productId: Int, val brandId: Int, val categoryCode: String)
