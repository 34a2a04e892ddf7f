package data.remote;

import c9.p_2;

import java.util.List;

import paging.ObservableTotalPagingData;

import app.product3.FreeDeliveryBadge;
import app.product3.RecommendTag;

/**
 * Contract for remote item lookups. Most calls return p_2, while the two paged queries return
 * ObservableTotalPagingData and take an offset and a limit.
 */
public interface RemoteDataSource {

    p_2 fetchItems(int id, List items);

    p_2 fetchAllItems();

    p_2 fetchRange(int first, int count);

    p_2 fetchByIds(List ids);

    p_2 fetchById(int id);

    p_2 fetchCount(int type);

    p_2 fetchByName(String name);

    ObservableTotalPagingData fetchPaged(boolean isRefresh, int offset, int limit);

    ObservableTotalPagingData fetchFiltered(String name, RecommendTag tag, FreeDeliveryBadge fee, int offset, int limit);

    p_2 fetchLatest();

    boolean isReady();

    void refresh();
}
