/*
 * Declares category queries: getCategories and observeChildCategories return Flows, the other
 * fetches are suspend calls, and DefaultArgsHelper fills in default arguments for one of them.
 * getCategories emits category.CategoryEntity while the fetch methods deliver
 * app.catalog.CategoryEntity, two distinct types sharing a simple name.
 */
package app.data.category;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import app.catalog.CategoryEntity;
import category.CategoryMenuEntity;
import product.ProductAttribute;

/**
 * Categories (implemented by kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl).
 * Methods taking a Continuation are Kotlin suspend functions.
 */
public interface CategoryRepository {

    /** The whole category tree; empty when the server sends none. */
    Flow<List<category.CategoryEntity>> getCategories();

    /**
     * The returned Object is either the finished list or Kotlin's suspension marker, in which case
     * the list arrives later through the continuation; each suspend method here works the same
     * way.
     */
    Object fetchCategoriesByThemes(List<Integer> themeIds, String categoryCode, Continuation<? super List<CategoryEntity>> continuation);

    Object fetchCategoriesByIngredients(List<Integer> includeIngredientIds, List<Integer> excludeIngredientIds, String categoryCode, Continuation<? super List<CategoryEntity>> continuation);

    Object fetchAllCategories(Continuation<? super List<CategoryMenuEntity>> continuation);

    Flow<List<ProductAttribute>> observeChildCategories(int categoryId, boolean isVisible);

    Object getCategoryNames(Continuation<? super List<CategoryEntity>> continuation);

    /** The sub-product's categories when subProductId is given, otherwise the product's. */
    Object fetchProductCategories(int productId, Integer subProductId, String categoryCode, Continuation<? super List<CategoryEntity>> continuation);

    /**
     * Takes the ingredients to include and exclude as strings rather than as id lists.
     */
    Object fetchCategoriesByIngredientNames(String includeIngredient, String excludeIngredient, String categoryCode, Continuation<? super List<CategoryEntity>> continuation);

    abstract class DefaultArgsHelper {
        // Applies the default null arguments of fetchCategoriesByIngredients for every bit set in the mask.
        public static Object fetchCategoriesByIngredients(CategoryRepository $this, List<Integer> list, List<Integer> otherList, String value, Continuation<? super List<CategoryEntity>> continuation, int $mask, Object $handler) {
            // A non-null handler signals a super call, which this bridge cannot serve, so it
            // throws before any argument changes.
            if ($handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchCategoriesByIngredients");
            }

            // Bits 1, 2 and 4 map to the three leading parameters; mask 5 nulls list and value but
            // keeps otherList, and the continuation always passes through.
            if (($mask & 1) != 0) {
                list = (List<Integer>) null;
            }

            if (($mask & 2) != 0) {
                otherList = (List<Integer>) null;
            }

            if (($mask & 4) != 0) {
                value = (String) null;
            }

            return $this.fetchCategoriesByIngredients(list, otherList, value, continuation);
        }
    }
}
