/*
 * Four static setters that write BenefitEventActivity fields straight in, without checks; each
 * call keeps only the latest value given, null included, and no call depends on another.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.navigation.MainTabIntentFactory;
import app.navigation.CreateEventContentIntentFactory;
import app.navigation.ProductQueryIntentFactory;

public abstract class BenefitEventActivityFieldSetter {
    /**
     * The ProductQueryIntentFactory goes into navigator.
     */
    public static void setNavigator(BenefitEventActivity _activity,
                                           ProductQueryIntentFactory navigator) {
        _activity.navigator = navigator;
    }

    /**
     * The CreateEventContentIntentFactory goes into eventContentIntent.
     */
    public static void setEventContentIntent(BenefitEventActivity _activity,
                                           CreateEventContentIntentFactory eventContentIntent) {
        _activity.eventContentIntent = eventContentIntent;
    }

    /**
     * The MainTabIntentFactory goes into mainIntent.
     */
    public static void setMainIntent(BenefitEventActivity _activity,
                                           MainTabIntentFactory mainIntent) {
        _activity.mainIntent = mainIntent;
    }

    public static void setMyBraze(BenefitEventActivity _activity, BrazeEventLogger myBraze) {
        _activity.myBraze = myBraze;
    }
}
