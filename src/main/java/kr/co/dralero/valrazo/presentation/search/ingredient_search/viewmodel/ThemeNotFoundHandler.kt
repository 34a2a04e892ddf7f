package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException

class ThemeNotFoundHandler {
    // A 404 response means there is no theme: emit null instead of failing.
    suspend fun handle(collector: FlowCollector<String?>, e: Throwable) {
        // Only HTTP 404 becomes a null theme. Other HTTP codes and non-HTTP errors propagate to
        // the caller.
        if (e is HttpException && e.code() == 404) {
            collector.emit(null)
        } else {
            throw e
        }
    }
}
