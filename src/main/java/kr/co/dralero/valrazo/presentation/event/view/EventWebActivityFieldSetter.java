package kr.co.dralero.valrazo.presentation.event.view;

import kotlinx.coroutines.CoroutineDispatcher;

import app.notice3.ConfirmTimeStore;

import app.overlay2.OverlayController;

import app.share.IntentLinkFactory;
import app.share.ShareLinkWithNullableId;

import kr.co.dralero.valrazo.presentation.location.LocationProvider;
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger;

/**
 * Static setters that write EventWebActivity fields directly; those fields must stay non-private
 * and inside this package. Nothing is checked or copied. Each call stores the given reference as
 * is, null included, and replaces the previous one. mainDispatcher keeps exactly the CoroutineDispatcher passed
 * to its setter.
 */
public abstract class EventWebActivityFieldSetter {
    public static void setEventTracker(EventWebActivity _activity,
                                       OverlayController appAlarmChecker) {
        _activity.appAlarmChecker = appAlarmChecker;
    }

    public static void setRepository(EventWebActivity _activity,
                                     ConfirmTimeStore eventNoticeConfirmTime) {
        _activity.eventNoticeConfirmTime = eventNoticeConfirmTime;
    }

    public static void setPresenter(EventWebActivity _activity,
                                    ShareLinkWithNullableId eventOneLink) {
        _activity.eventOneLink = eventOneLink;
    }

    public static void setLocationProvider(EventWebActivity _activity,
                                           LocationProvider locationProvider) {
        _activity.locationProvider = locationProvider;
    }

    public static void setCoroutineScope(EventWebActivity _activity,
                                         CoroutineDispatcher mainDispatcher) {
        _activity.mainDispatcher = mainDispatcher;
    }

    public static void setBrazeTracker(EventWebActivity _activity, BrazeEventLogger myBraze) {
        _activity.myBraze = myBraze;
    }

    public static void setNavigator(EventWebActivity _activity, IntentLinkFactory shareOSMessage) {
        _activity.shareOSMessage = shareOSMessage;
    }
}
