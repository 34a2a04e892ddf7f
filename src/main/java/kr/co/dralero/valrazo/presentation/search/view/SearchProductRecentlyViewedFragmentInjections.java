/*
 * Static setters for SearchProductRecentlyViewedFragment: a ReportNavigator goes to
 * createProductHistoryIntent, an InternalLinkManager to linkNavigator and a UserEditor to
 * dispatcherProvider. Each assignment is unchecked and overwrites any earlier value.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.dao.UserEditor;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import app.navigation.ReportNavigator;

public abstract class SearchProductRecentlyViewedFragmentInjections {
	
	public static void injectViewModelFactory(SearchProductRecentlyViewedFragment fragment, ReportNavigator productHistoryIntentProvider) {
		fragment.createProductHistoryIntent = productHistoryIntentProvider;
	}
	
	public static void injectLinkHandler(SearchProductRecentlyViewedFragment fragment, InternalLinkManager linkNavigator) {
		fragment.linkNavigator = linkNavigator;
	}
	
	public static void injectDispatcher(SearchProductRecentlyViewedFragment fragment, UserEditor dispatcherProvider) {
		fragment.dispatcherProvider = dispatcherProvider;
	}
}
