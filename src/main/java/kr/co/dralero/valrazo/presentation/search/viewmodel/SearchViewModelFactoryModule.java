package kr.co.dralero.valrazo.presentation.search.viewmodel;

import app.repository.RecommendDataSource;

public abstract class SearchViewModelFactoryModule implements dagger.internal.Factory {
    /**
     * Returns a new SearchViewModel on every call. Nothing is cached here.
     */
    public static SearchViewModel provideSearchViewModel(final RecommendDataSource recommendDataSource) {
        return new SearchViewModel(recommendDataSource);
    }
}
