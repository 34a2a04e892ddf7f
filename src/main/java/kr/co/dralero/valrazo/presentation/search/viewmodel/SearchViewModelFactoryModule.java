/*
 * Dagger module installed in the view-model component that builds a SearchViewModel from a
 * RecommendDataSource. The provider carries no scope annotation, so each request constructs a new
 * view model.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel;

import app.repository.RecommendDataSource;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;

@Module
@InstallIn(ViewModelComponent.class)
public abstract class SearchViewModelFactoryModule implements dagger.internal.Factory {
    @Provides
    public static SearchViewModel provideSearchViewModel(final RecommendDataSource recommendDataSource) {
        return new SearchViewModel(recommendDataSource);
    }
}
