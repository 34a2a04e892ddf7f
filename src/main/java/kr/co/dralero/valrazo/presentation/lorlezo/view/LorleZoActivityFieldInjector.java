/*
 * Static helpers that assign injected collaborators straight to LorleZoActivity fields, one field
 * for each method, with no null check. Calling one again simply overwrites the earlier value, and
 * the order of calls does not matter because each method touches a different field.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import app.dao.UserEditor;
import app.navigation.LorleZoContentIntent;
import app.navigation.SplashIntentFactory;
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class LorleZoActivityFieldInjector {
    /**
     * The target field is createCartIntent, which holds the SplashIntentFactory.
     */
    public static void injectNavigator(LorleZoActivity lorleZoActivity, SplashIntentFactory splashIntentFactory) {
        lorleZoActivity.createCartIntent = splashIntentFactory;
    }

    /**
     * Writes createLorleZoContentIntent.
     */
    public static void injectUserRepository(LorleZoActivity lorleZoActivity, LorleZoContentIntent lorleZoContentIntent) {
        lorleZoActivity.createLorleZoContentIntent = lorleZoContentIntent;
    }

    /**
     * The InternalLinkManager goes to the field of the same name.
     */
    public static void injectLinkHandler(LorleZoActivity lorleZoActivity, InternalLinkManager internalLinkManager) {
        lorleZoActivity.internalLinkManager = internalLinkManager;
    }

    /**
     * The BrazeEventLogger is kept in myBraze.
     */
    public static void injectBrazeTracker(LorleZoActivity lorleZoActivity, BrazeEventLogger brazeEventLogger) {
        lorleZoActivity.myBraze = brazeEventLogger;
    }

    /**
     * The DeepLinkMapper is kept in uriEventParser.
     */
    public static void injectDeepLinkParser(LorleZoActivity lorleZoActivity, DeepLinkMapper deepLinkMapper) {
        lorleZoActivity.uriEventParser = deepLinkMapper;
    }

    /**
     * The UserEditor is kept in userDao.
     */
    public static void injectAnalytics(LorleZoActivity lorleZoActivity, UserEditor userEditor) {
        lorleZoActivity.userDao = userEditor;
    }
}
