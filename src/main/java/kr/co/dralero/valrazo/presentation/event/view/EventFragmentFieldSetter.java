/*
 * Static setters that assign EventFragment fields directly, unchecked, with the newest value
 * replacing any earlier one. Match calls by field, not by name: setRouter, for example, stores a
 * UserEditor in userDao.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

import app.dao.UserEditor;

import app.navigation.ProductFilterNavigator;
import app.navigation.ProductIntentFactory;
import app.navigation.ReviewIntentFactory;

public abstract class EventFragmentFieldSetter {
    /**
     * Stores the ReviewIntentFactory in adEventContentIntent.
     */
    public static void setEventTracker(EventFragment _fragment,
                                       ReviewIntentFactory adEventContentIntent) {
        _fragment.adEventContentIntent = adEventContentIntent;
    }

    /**
     * Stores the ProductIntentFactory in dealEventIntent.
     */
    public static void setSessionStore(EventFragment _fragment,
                                       ProductIntentFactory dealEventIntent) {
        _fragment.dealEventIntent = dealEventIntent;
    }

    /**
     * Stores the ProductFilterNavigator in eventContentIntent.
     */
    public static void setLocaleHelper(EventFragment _fragment,
                                       ProductFilterNavigator eventContentIntent) {
        _fragment.eventContentIntent = eventContentIntent;
    }

    /**
     * Stores the logger in myBraze.
     */
    public static void setBrazeTracker(EventFragment _fragment, BrazeEventLogger myBraze) {
        _fragment.myBraze = myBraze;
    }

    public static void setRouter(EventFragment _fragment, UserEditor userDao) {
        _fragment.userDao = userDao;
    }
}
