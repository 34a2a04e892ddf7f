package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import app.entity.ProductEntity
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class ProductNotFoundHandler {
    // A 404 response means there is no product: emit null instead of failing.
    suspend fun handle(collector: FlowCollector<ProductEntity?>, e: Throwable) {
        // Only an HttpException with code 404 is swallowed; other status codes and non-HTTP errors
        // are rethrown unchanged.
        if (e is HttpException && e.code() == 404) {
            collector.emit(null)
        } else {
            throw e
        }
    }
}
