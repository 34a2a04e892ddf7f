/*
 * Static setters that fill SearchProductEntranceFragment's dependency fields, one field per method
 * and with no validation, so null arguments are stored unchanged and later calls overwrite earlier
 * ones. Eight fields are covered: an OverlayController, five objects from app.navigation, an
 * InternalLinkManager and a UserEditor.
 */
package kr.co.dralero.valrazo.presentation.search.view;

import app.dao.UserEditor;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import app.navigation.ListNavigator;
import app.navigation.MainTabIntentFactory;
import app.navigation.ProductIntentFactory;
import app.navigation.ReviewListNavigator;
import app.navigation.TutorialIntentFactory;
import app.overlay2.OverlayController;

public abstract class SearchProductEntranceFragmentInjections {
	
	/**
	 * The OverlayController is stored as appAlarmChecker.
	 */
	public static void injectTrackingHelper(SearchProductEntranceFragment fragment, OverlayController appAlarmChecker) {
		fragment.appAlarmChecker = appAlarmChecker;
	}
	
	public static void injectNavigator(SearchProductEntranceFragment fragment, MainTabIntentFactory createMainIntent) {
		fragment.createMainIntent = createMainIntent;
	}
	
	public static void injectViewModelFactory(SearchProductEntranceFragment fragment, ListNavigator createProductDetailIntent) {
		fragment.createProductDetailIntent = createProductDetailIntent;
	}
	
	public static void injectRepository(SearchProductEntranceFragment fragment, ReviewListNavigator createSearchSuggestionsIntent) {
		fragment.createSearchSuggestionsIntent = createSearchSuggestionsIntent;
	}
	
	/**
	 * Stores the TutorialIntentFactory in createStarterMissionListWebIntent.
	 */
	public static void injectPreferences(SearchProductEntranceFragment fragment, TutorialIntentFactory createStarterMissionListWebIntent) {
		fragment.createStarterMissionListWebIntent = createStarterMissionListWebIntent;
	}
	
	public static void injectLogger(SearchProductEntranceFragment fragment, ProductIntentFactory dealEventIntent) {
		fragment.dealEventIntent = dealEventIntent;
	}
	
	public static void injectLinkHandler(SearchProductEntranceFragment fragment, InternalLinkManager internalLinkManager) {
		fragment.internalLinkManager = internalLinkManager;
	}
	
	/**
	 * The UserEditor ends up in userDao.
	 */
	public static void injectDispatcher(SearchProductEntranceFragment fragment, UserEditor userDao) {
		fragment.userDao = userDao;
	}
}
