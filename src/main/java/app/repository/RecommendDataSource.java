package app.repository;

import c9.p_2;

import java.util.List;

import app.search.entity.CompareProductEntity;

public interface RecommendDataSource {
    void clear();

    Choice createSource(CompareProductEntity entity, boolean enabled);

    /**
     * Takes an entity, unlike clear(), so its effect is scoped by it.
     */
    void clearType(CompareProductEntity entity);

    List getAll();

    p_2 observeItems(List list);

    p_2 fetchItems(List list);
}
