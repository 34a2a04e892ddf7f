/*
 * Static setters that Hilt calls to give ProductRequestActivity its category and product
 * repositories. Both take the concrete repository implementation classes rather than interfaces.
 */
package kr.co.dralero.valrazo.presentation.search;

import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl;

import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl;

public abstract class ProductRequestActivityMembersInjector {
    public static void injectCategoryRepository(ProductRequestActivity instance,
            CategoryRepositoryImpl categoryRepository) {
        instance.categoryRepository = categoryRepository;
    }

    public static void injectProductRepository(ProductRequestActivity instance,
            ProductRepositoryImpl productRepository) {
        instance.productRepository = productRepository;
    }
}
