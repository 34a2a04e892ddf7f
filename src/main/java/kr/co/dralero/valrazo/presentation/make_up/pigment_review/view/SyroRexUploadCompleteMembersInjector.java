/*
 * Static setter that stores the given WelcomeIntentFactory in the fragment's
 * createPigmentHistoryIntent field.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

import app.navigation.WelcomeIntentFactory;

public abstract class SyroRexUploadCompleteMembersInjector {
    public static void injectDependency(SyroRexUploadCompleteFragment instance, WelcomeIntentFactory dependency) {
        instance.createPigmentHistoryIntent = dependency;
    }
}
