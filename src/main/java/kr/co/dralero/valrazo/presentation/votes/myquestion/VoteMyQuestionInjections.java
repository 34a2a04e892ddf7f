/*
 * Static helpers that each store one factory directly into a VoteMyQuestionActivity field,
 * overwriting any earlier value and accepting null without checking.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion;

import app.navigation.SurveyIntentFactory;
import app.navigation.TermsIntentFactory;

public abstract class VoteMyQuestionInjections {
    public static void injectCreateVoteWriteIntent(VoteMyQuestionActivity instance, SurveyIntentFactory createVoteWriteIntent) {
        instance.createVoteWriteIntent = createVoteWriteIntent;
    }

    public static void injectCreateVoteUseRulesIntent(VoteMyQuestionActivity instance, TermsIntentFactory createVoteUseRulesIntent) {
        instance.createVoteUseRulesIntent = createVoteUseRulesIntent;
    }
}
