/*
 * Single static setter that stores a ListNavigator in TextSearchResultShoppingFragment's
 * createProductDetailIntent, overwriting any earlier value.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.navigation.ListNavigator;

public abstract class TextSearchResultShoppingFragmentInjections {
	
	public static void injectViewModelFactory(TextSearchResultShoppingFragment fragment, ListNavigator listNavigator) {
		fragment.createProductDetailIntent = listNavigator;
	}
}
