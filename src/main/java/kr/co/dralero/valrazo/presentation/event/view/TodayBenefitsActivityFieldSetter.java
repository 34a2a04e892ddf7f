/*
 * Three static setters that write TodayBenefitsActivity fields directly, each storing its argument
 * as given and replacing the earlier value.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.NotificationNavigator;

public abstract class TodayBenefitsActivityFieldSetter {

    /**
     * Stores the NotificationNavigator in createPointListIntent.
     */
    public static void setCreatePointListIntent(TodayBenefitsActivity _activity,
                                           NotificationNavigator createPointListIntent) {
        _activity.createPointListIntent = createPointListIntent;
    }

    /**
     * Stores the InternalLinkManager in linkManager.
     */
    public static void setLinkManager(TodayBenefitsActivity _activity,
                                           InternalLinkManager linkManager) {
        _activity.linkManager = linkManager;
    }

    /**
     * Stores the BrazeEventLogger in myBraze.
     */
    public static void setMyBraze(TodayBenefitsActivity _activity, BrazeEventLogger myBraze) {
        _activity.myBraze = myBraze;
    }
}
