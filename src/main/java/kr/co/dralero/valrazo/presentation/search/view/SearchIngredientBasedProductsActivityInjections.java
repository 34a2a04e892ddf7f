/*
 * Static setters for SearchIngredientBasedProductsActivity, each writing exactly one field from
 * its argument. None checks its input, so a null is stored as given and a repeat call replaces the
 * earlier value. The calls are independent of one another and can run in any order.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.data.api.UserApi;
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl;
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;
import app.navigation.BeautyLogIntentFactory;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;

public abstract class SearchIngredientBasedProductsActivityInjections {
	
	public static void injectCategoryRepository(SearchIngredientBasedProductsActivity activity, CategoryRepositoryImpl categoryRepository) {
		activity.categoryRepository = categoryRepository;
	}
	
	public static void injectNavigator(SearchIngredientBasedProductsActivity activity, MainTabIntentFactory createMainIntent) {
		activity.createMainIntent = createMainIntent;
	}
	
	/**
	 * The ListNavigator lands in createProductDetailIntent.
	 */
	public static void injectViewModelFactory(SearchIngredientBasedProductsActivity activity, ListNavigator createProductDetailIntent) {
		activity.createProductDetailIntent = createProductDetailIntent;
	}
	
	/**
	 * Writes the field spelled createSRCHIngredientInsertIntent, taking the value from the
	 * differently cased parameter.
	 */
	public static void injectIngredientRepository(SearchIngredientBasedProductsActivity activity, BeautyLogIntentFactory createSrchIngredientInsertIntent) {
		activity.createSRCHIngredientInsertIntent = createSrchIngredientInsertIntent;
	}
	
	/**
	 * The logger is kept in brazeEventLogger.
	 */
	public static void injectBrazeTracker(SearchIngredientBasedProductsActivity activity, BrazeEventLogger brazeTracker) {
		activity.brazeEventLogger = brazeTracker;
	}
	
	public static void injectProductRepository(SearchIngredientBasedProductsActivity activity, ProductRepositoryImpl productRepository) {
		activity.productRepository = productRepository;
	}
	
	/**
	 * The UserApi argument is stored in userApiV2.
	 */
	public static void injectDispatcher(SearchIngredientBasedProductsActivity activity, UserApi userApiV2) {
		activity.userApiV2 = userApiV2;
	}
}
