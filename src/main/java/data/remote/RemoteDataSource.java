/*
 * Declares the remote calls for goods, home sections, tabs, reviews, categories and banners.
 * Results arrive asynchronously as RxJava Singles or paged streams, alongside a synchronous
 * readiness check and a refresh.
 */
package data.remote;

import io.reactivex.Single;

import java.util.List;
import java.util.Optional;

import paging.ObservableTotalPagingData;

import app.catalog.SampleCategoryEntity;
import app.product3.FreeDeliveryBadge;
import app.product3.RecommendTag;
import app.product3.GoodsPage;
import app.product3.HomeSampleSectionContentsEntity;
import app.product3.HomeSampleSectionEntity;
import app.product3.ProductListType;
import app.product3.SampleGoodsBannerEntity;
import app.product3.SampleGoodsEntity;
import app.product3.SampleGoodsProductEntity;
import app.product3.SampleGoodsReviewEntity;
import app.product3.TabEntity;

/**
 * Contract for remote item lookups. Most calls return Single, while the two paged queries return
 * ObservableTotalPagingData and take an offset and a limit.
 */
public interface RemoteDataSource {

    Single<Boolean> fetchItems(int id, List<SampleGoodsProductEntity> items);

    /**
     * An empty Optional is a valid result, so callers must handle absence rather than assume a
     * section is present.
     */
    Single<Optional<HomeSampleSectionEntity>> fetchAllItems();

    Single<Optional<HomeSampleSectionContentsEntity>> fetchRange(int first, int count);

    Single<List<TabEntity>> fetchByIds(List<ProductListType> ids);

    Single<SampleGoodsReviewEntity> fetchById(int id);

    Single<List<HomeSampleSectionContentsEntity.SummaryEntity>> fetchCount(int type);

    Single<SampleCategoryEntity> fetchByName(String name);

    ObservableTotalPagingData<GoodsPage> fetchPaged(boolean isRefresh, int offset, int limit);

    /**
     * The name, tag and fee filters travel with offset and limit, so each page request repeats the
     * same filter values.
     */
    ObservableTotalPagingData<SampleGoodsEntity> fetchFiltered(String name, RecommendTag tag, FreeDeliveryBadge fee, int offset, int limit);

    Single<List<SampleGoodsBannerEntity>> fetchLatest();

    /**
     * Answers directly as a boolean rather than through a Single, on the caller's thread.
     */
    boolean isReady();

    void refresh();
}
