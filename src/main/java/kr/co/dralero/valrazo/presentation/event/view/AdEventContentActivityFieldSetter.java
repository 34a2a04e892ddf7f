/*
 * Static setters that assign AdEventContentActivity fields directly, so those fields must stay
 * reachable from this package. Each stores its argument as given, null included, and replaces the
 * previous value; the calls share no state and can come in any order.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.navigation.ApplyEventIntentFactory;
import app.navigation.BrandIntentFactory2;
import app.navigation.ListNavigator;

import app.notice3.ConfirmTimeStore;

import app.share.IntentLinkFactory;
import app.share.ShareLinkWithIds;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

public abstract class AdEventContentActivityFieldSetter {
    /**
     * Stores the ShareLinkWithIds in adEventOneLink.
     */
    public static void setShareLinkWithIds(AdEventContentActivity _activity,
                                           ShareLinkWithIds shareLinkWithIds) {
        _activity.adEventOneLink = shareLinkWithIds;
    }

    /**
     * Stores the logger in braze.
     */
    public static void setBrazeEventLogger(AdEventContentActivity _activity,
                                           BrazeEventLogger brazeEventLogger) {
        _activity.braze = brazeEventLogger;
    }

    public static void setApplyEventIntentFactory(AdEventContentActivity _activity,
                                           ApplyEventIntentFactory applyEventIntentFactory) {
        _activity.createApplyEventIntent = applyEventIntentFactory;
    }

    /**
     * Stores the BrandIntentFactory2 in createBrandIntent.
     */
    public static void setBrandIntentFactory(AdEventContentActivity _activity,
                                           BrandIntentFactory2 brandIntentFactory) {
        _activity.createBrandIntent = brandIntentFactory;
    }

    /**
     * Stores the ListNavigator in createProductDetailIntent.
     */
    public static void setListNavigator(AdEventContentActivity _activity,
                                           ListNavigator listNavigator) {
        _activity.createProductDetailIntent = listNavigator;
    }

    /**
     * Stores the ConfirmTimeStore in eventNoticeConfirmTime.
     */
    public static void setConfirmTimeStore(AdEventContentActivity _activity,
                                           ConfirmTimeStore confirmTimeStore) {
        _activity.eventNoticeConfirmTime = confirmTimeStore;
    }

    /**
     * Stores the IntentLinkFactory in shareOSMessage.
     */
    public static void setIntentLinkFactory(AdEventContentActivity _activity,
                                           IntentLinkFactory intentLinkFactory) {
        _activity.shareOSMessage = intentLinkFactory;
    }
}
