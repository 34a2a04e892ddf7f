package app.search2

import api.ApiService
import c9.p_2
import p9.a_2

class SearchRepository(private val webservice: ApiService) {

    /**
     * Each call here turns a null data field into an empty list, so the result list is never null.
     */
    fun fetchAutocomplete(incompleteKeyword: String): p_2<List<AutocompleteKeyword>> {
        return webservice.searchIngredientAutocomplete(incompleteKeyword, 30)
            .s { it.data ?: emptyList() }
            .B(a_2.b())
    }

    fun search(keyword: String, groupNo: Int): p_2<List<IngredientSearchResult>> {
        return webservice.searchIngredients(keyword, groupNo)
            .s { it.data ?: emptyList() }
            .B(a_2.b())
    }

    fun fetchGroup(group: String): p_2<List<IngredientGroup>> {
        return webservice.getIngredients(group)
            .s { it.data ?: emptyList() }
            .B(a_2.b())
    }
}
