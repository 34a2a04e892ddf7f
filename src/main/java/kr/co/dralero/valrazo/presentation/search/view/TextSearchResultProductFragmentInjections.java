/*
 * Static setters for TextSearchResultProductFragment, each assigning one argument to one field
 * without checks, so a null is stored and a repeat call overwrites the earlier value. Their order
 * does not matter because no method reads another's field.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl;
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import app.navigation.ListNavigator;

public abstract class TextSearchResultProductFragmentInjections {
	
	public static void injectCategoryRepository(TextSearchResultProductFragment fragment, CategoryRepositoryImpl categoryRepository) {
		fragment.categoryRepository = categoryRepository;
	}
	
	public static void injectViewModelFactory(TextSearchResultProductFragment fragment, ListNavigator createProductDetailIntent) {
		fragment.createProductDetailIntent = createProductDetailIntent;
	}
	
	public static void injectBrazeTracker(TextSearchResultProductFragment fragment, BrazeEventLogger braze) {
		// The BrazeEventLogger is stored in the field myBraze.
		fragment.myBraze = braze;
	}
	
	public static void injectProductRepository(TextSearchResultProductFragment fragment, ProductRepositoryImpl productRepository) {
		fragment.productRepository = productRepository;
	}
}
