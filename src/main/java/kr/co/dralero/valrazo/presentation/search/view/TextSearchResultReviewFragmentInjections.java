/*
 * Static setters for TextSearchResultReviewFragment: the ListNavigator goes to
 * createProductDetailIntent, the ReviewWriteIntentFactory to createReviewDetailIntent and the
 * ProductQueryIntentFactory to createReviewWriteIntent. Each is an unchecked assignment that
 * replaces any earlier value.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.ListNavigator;
import app.navigation.ProductQueryIntentFactory;
import app.navigation.ReviewWriteIntentFactory;

public abstract class TextSearchResultReviewFragmentInjections {
	
	public static void injectViewModelFactory(TextSearchResultReviewFragment fragment, ListNavigator createProductDetailIntent) {
		fragment.createProductDetailIntent = createProductDetailIntent;
	}
	
	public static void injectReviewRepository(TextSearchResultReviewFragment fragment, ReviewWriteIntentFactory createReviewDetailIntent) {
		fragment.createReviewDetailIntent = createReviewDetailIntent;
	}
	
	public static void injectReviewTracker(TextSearchResultReviewFragment fragment, ProductQueryIntentFactory createReviewWriteIntent) {
		fragment.createReviewWriteIntent = createReviewWriteIntent;
	}
}
