package app.search2

import api.ApiService
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import model.IngredientSearchHint

class SearchRepository @Inject constructor(private val webservice: ApiService) {

    /**
     * Each call here turns a null data field into an empty list, so the result list is never null.
     */
    fun fetchAutocomplete(incompleteKeyword: String): Single<List<AutocompleteKeyword>> {
        return webservice.searchIngredientAutocomplete(incompleteKeyword, 30)
            .map { it.data ?: emptyList() }
            .subscribeOn(Schedulers.io())
    }

    fun search(keyword: String, groupNo: Int): Single<List<IngredientSearchResult>> {
        return webservice.searchIngredients(keyword, groupNo)
            .map { it.data ?: emptyList() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * The hints of the ingredient insert screen's chip inputs: id and name of each ingredient whose name holds the
     * typed text (the ingredient search of every group).
     */
    fun searchIngredientHints(query: String): Single<List<IngredientSearchHint>> {
        return webservice.searchIngredients(query, 0)
            .map { response -> response.data.orEmpty().map { IngredientSearchHint(it.index, it.primaryName) } }
            .subscribeOn(Schedulers.io())
    }

    fun fetchGroup(group: String): Single<List<IngredientGroup>> {
        return webservice.getIngredients(group)
            .map { it.data ?: emptyList() }
            .subscribeOn(Schedulers.io())
    }
}
