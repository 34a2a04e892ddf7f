/*
 * Returns six IngredientSearchEntry sort options in a fixed order. The class holds no state, so
 * every call yields the same entries in the same order.
 */
package kr.co.dralero.valrazo.domain.search.usecase;

import java.util.List;

import javax.inject.Inject;

import app.product4.IngredientSearchEntry;

public final class SearchSortProvider {
    @Inject
    public SearchSortProvider() {
    }

    public final List<IngredientSearchEntry> sortOptions() {
        return kotlin.collections.CollectionsKt.listOf(new IngredientSearchEntry[]{IngredientSearchEntry.RECOMMEND, IngredientSearchEntry.RANKING, IngredientSearchEntry.REVIEW_LOT, IngredientSearchEntry.REVIEW_HIGH, IngredientSearchEntry.RECENTLY, IngredientSearchEntry.PRICE_LOW});
    }
}
