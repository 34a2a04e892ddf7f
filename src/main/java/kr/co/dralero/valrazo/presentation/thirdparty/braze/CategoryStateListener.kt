/*
 * Braze gets the wrappers that display in-app message views from here. Nothing is added or changed
 * on the way: how a message animates, is clicked and is closed is left to
 * DefaultInAppMessageViewWrapper. The two overloads differ only in whether button views and a
 * close button are passed on.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze

import android.view.View
import android.view.animation.Animation
import com.braze.configuration.BrazeConfigurationProvider
import com.braze.models.inappmessage.IInAppMessage
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapper
import com.braze.ui.inappmessage.IInAppMessageViewWrapperFactory
import com.braze.ui.inappmessage.listeners.IInAppMessageViewLifecycleListener
import javax.inject.Inject

/**
 * View wrapper factory given to BrazeInAppMessageManager: every in-app message view is wrapped
 * in Braze's DefaultInAppMessageViewWrapper with the given animations and buttons.
 */
class CategoryStateListener @Inject constructor() : IInAppMessageViewWrapperFactory {

    /**
     * Seven-argument form: no button views or close button are handed to the wrapper, only the
     * clickable view, which may be null.
     */
    override fun createInAppMessageViewWrapper(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?
    ): IInAppMessageViewWrapper = DefaultInAppMessageViewWrapper(
        inAppMessageView,
        inAppMessage,
        inAppMessageViewLifecycleListener,
        configurationProvider,
        openingAnimation,
        closingAnimation,
        clickableInAppMessageView
    )

    /**
     * Every argument is forwarded unchanged and in the same order, so null animations, clickable
     * view, buttons or close button reach the wrapper as null, and how they are handled is up to
     * it.
     */
    override fun createInAppMessageViewWrapper(
        inAppMessageView: View,
        inAppMessage: IInAppMessage,
        inAppMessageViewLifecycleListener: IInAppMessageViewLifecycleListener,
        configurationProvider: BrazeConfigurationProvider,
        openingAnimation: Animation?,
        closingAnimation: Animation?,
        clickableInAppMessageView: View?,
        buttons: List<View>?,
        closeButton: View?
    ): IInAppMessageViewWrapper = DefaultInAppMessageViewWrapper(
        inAppMessageView,
        inAppMessage,
        inAppMessageViewLifecycleListener,
        configurationProvider,
        openingAnimation,
        closingAnimation,
        clickableInAppMessageView,
        buttons,
        closeButton
    )
}
