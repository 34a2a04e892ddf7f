/*
 * Static setters that each assign one provided factory straight onto a VotesDetailActivity field;
 * no null check is made, so a null argument is stored as is.
 */
package kr.co.dralero.valrazo.presentation.votes.detail;

import app.navigation.GuideIntentFactory;
import app.navigation.SurveyIntentFactory;
import app.share.IntentLinkFactory;

public abstract class VotesDetailInjections {
    public static void injectShareOSMessage(VotesDetailActivity instance, IntentLinkFactory shareOSMessage) {
        instance.shareOSMessage = shareOSMessage;
    }

    public static void injectCreateVoteWriteIntent(VotesDetailActivity instance, SurveyIntentFactory createVoteWriteIntent) {
        instance.createVoteWriteIntent = createVoteWriteIntent;
    }

    public static void injectCreateVoteMyQuestionIntent(VotesDetailActivity instance, GuideIntentFactory createVoteMyQuestionIntent) {
        instance.createVoteMyQuestionIntent = createVoteMyQuestionIntent;
    }
}
