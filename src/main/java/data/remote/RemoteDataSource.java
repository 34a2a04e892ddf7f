package data.remote;

import io.reactivex.Single;

import java.util.List;

import paging.ObservableTotalPagingData;

import app.catalog.SampleCategoryEntity;
import app.product3.FreeDeliveryBadge;
import app.product3.RecommendTag;

/**
 * Contract for remote item lookups. Most calls return Single, while the two paged queries return
 * ObservableTotalPagingData and take an offset and a limit.
 */
public interface RemoteDataSource {

    Single fetchItems(int id, List items);

    Single fetchAllItems();

    Single fetchRange(int first, int count);

    Single fetchByIds(List ids);

    Single fetchById(int id);

    Single fetchCount(int type);

    Single<SampleCategoryEntity> fetchByName(String name);

    ObservableTotalPagingData fetchPaged(boolean isRefresh, int offset, int limit);

    ObservableTotalPagingData fetchFiltered(String name, RecommendTag tag, FreeDeliveryBadge fee, int offset, int limit);

    Single fetchLatest();

    boolean isReady();

    void refresh();
}
