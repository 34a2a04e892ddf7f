/*
 * Static setters that store provided factories in the home web activity's fields; injectConfig
 * fills createStarterMissionListWebIntent and injectDispatcher fills shareOSMessage, each by plain
 * assignment that overwrites any earlier value.
 */
package kr.co.dralero.valrazo.presentation.startermission;

import app.navigation.TutorialIntentFactory;
import app.share.IntentLinkFactory;

public abstract class StarterMissionHomeWebActivityMembersInjector {
    public static void injectConfig(StarterMissionHomeWebActivity starterMissionHomeWebActivity, TutorialIntentFactory tutorialIntentFactory) {
        starterMissionHomeWebActivity.createStarterMissionListWebIntent = tutorialIntentFactory;
    }

    public static void injectDispatcher(StarterMissionHomeWebActivity starterMissionHomeWebActivity, IntentLinkFactory intentLinkFactory) {
        starterMissionHomeWebActivity.shareOSMessage = intentLinkFactory;
    }
}
