package kr.co.dralero.valrazo.domain.shopping.usecase

import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductDetailUseCase

/**
 * Only carries getProductDetailUseCase; the class has no behavior of its own.
 */
class ProductDetailHolder (
    val getProductDetailUseCase: GetProductDetailUseCase
    ) {

}
