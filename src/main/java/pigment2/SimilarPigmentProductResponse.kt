/*
 * Pairs an optional selected product with the list of similar pigment products.
 */
package pigment2

import pigment3.SelectedPigmentProductEntity
import pigment3.SimilarPigmentProductEntity

data class SimilarPigmentProductResponse(
    val selectedProductEntity: SelectedPigmentProductEntity?,
    val similarPigmentProducts: List<SimilarPigmentProductEntity>,
)
