/*
 * Holds a GetProductDetailUseCase obtained through constructor injection and exposes it publicly,
 * with no logic of its own.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductDetailUseCase

class ProductDetailHolder  @Inject constructor(
    val getProductDetailUseCase: GetProductDetailUseCase
    ) {

}
