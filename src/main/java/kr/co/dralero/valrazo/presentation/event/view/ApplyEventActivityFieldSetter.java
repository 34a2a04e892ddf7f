/*
 * Static setters that assign ApplyEventActivity fields directly, one field per method, storing
 * each argument unchecked and replacing the old value. The order of calls does not matter since no
 * method reads another's field.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.AddressIntentFactory;
import app.navigation.ApplyEventIntentFactory;
import app.navigation.CartNavigator;
import app.navigation.SignUpIntentFactory;

public abstract class ApplyEventActivityFieldSetter {
    public static void setCreateEventApplyIntent(ApplyEventActivity _activity, ApplyEventIntentFactory createEventApplyIntent) {
        _activity.createEventApplyIntent = createEventApplyIntent;
    }

    /**
     * Puts the SignUpIntentFactory into createEventApplyCompleteIntent.
     */
    public static void setCreateEventApplyCompleteIntent(ApplyEventActivity _activity,
                                         SignUpIntentFactory createEventApplyCompleteIntent) {
        _activity.createEventApplyCompleteIntent = createEventApplyCompleteIntent;
    }

    /**
     * Puts the AddressIntentFactory into createEventTermsIntent.
     */
    public static void setCreateEventTermsIntent(ApplyEventActivity _activity, AddressIntentFactory createEventTermsIntent) {
        _activity.createEventTermsIntent = createEventTermsIntent;
    }

    /**
     * Puts the CartNavigator into createPostcodeSearchIntent.
     */
    public static void setCreatePostcodeSearchIntent(ApplyEventActivity _activity, CartNavigator createPostcodeSearchIntent) {
        _activity.createPostcodeSearchIntent = createPostcodeSearchIntent;
    }

    /**
     * Puts the BrazeEventLogger into brazeManager.
     */
    public static void setBrazeManager(ApplyEventActivity _activity, BrazeEventLogger brazeManager) {
        _activity.brazeManager = brazeManager;
    }
}
