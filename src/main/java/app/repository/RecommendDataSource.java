/*
 * A data-source contract over compare-product entities: it can create an entry with a flag, clear
 * one entity or everything, and list all of them. Two Rx Single lookups load cosmetic details for
 * given products, or food details for a list of strings.
 */
package app.repository;

import io.reactivex.Single;

import java.util.List;

import app.search.entity.CompareCosmeticEntity;
import app.search.entity.CompareFoodEntity;
import app.search.entity.CompareProductEntity;

public interface RecommendDataSource {
    void clear();

    Choice createSource(CompareProductEntity entity, boolean enabled);

    void clearType(CompareProductEntity entity);

    List<CompareProductEntity> getAll();

    Single<List<CompareCosmeticEntity>> observeItems(List<CompareProductEntity> list);

    Single<List<CompareFoodEntity>> fetchItems(List<String> list);
}
