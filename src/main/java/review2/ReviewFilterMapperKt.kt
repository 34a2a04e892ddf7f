/*
 * Despite its name, this maps an OriginalProduct into Review.OriginalProduct, copying only id and
 * name.
 */
package review2

import review.ReviewEntity

fun ReviewEntity.OriginalProduct.toFilterChip() = Review.OriginalProduct(
    id = this.id,
    name = this.name
)
