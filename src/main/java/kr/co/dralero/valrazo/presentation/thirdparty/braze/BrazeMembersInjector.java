/*
 * Static helpers that write four collaborators into BrazeInAppMessageListener fields: the link
 * manager, the scheme checker, the notice-popup state and the DeepLinkMapper, which is stored as
 * uriEventParser. Each is a direct assignment, so it overwrites any earlier value and stores null
 * unchanged, and nothing here depends on the order of the calls.
 */
package kr.co.dralero.valrazo.presentation.thirdparty.braze;

import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

import app.notice.NoticePopupState;

public abstract class BrazeMembersInjector {
    public static void injectInternalLinkManager(BrazeInAppMessageListener brazeInAppMessageListener, InternalLinkManager internalLinkManager) {
        brazeInAppMessageListener.internalLinkManager = internalLinkManager;
    }

    public static void injectRemoteScheme(BrazeInAppMessageListener brazeInAppMessageListener, RemoteSchemeChecker remoteSchemeChecker) {
        brazeInAppMessageListener.remoteScheme = remoteSchemeChecker;
    }

    public static void injectNoticePopupState(BrazeInAppMessageListener brazeInAppMessageListener, NoticePopupState noticePopupState) {
        brazeInAppMessageListener.noticePopupState = noticePopupState;
    }

    public static void injectUriEventParser(BrazeInAppMessageListener brazeInAppMessageListener, DeepLinkMapper deepLinkMapper) {
        brazeInAppMessageListener.uriEventParser = deepLinkMapper;
    }
}
