/*
 * Stores the given TermsIntentFactory directly into the VoteWriteActivity field, with no null
 * check.
 */
package kr.co.dralero.valrazo.presentation.votes.write;

import app.navigation.TermsIntentFactory;

public abstract class VoteWriteInjections {
    public static void injectCreateVoteUseRulesIntent(VoteWriteActivity instance, TermsIntentFactory createVoteUseRulesIntent) {
        instance.createVoteUseRulesIntent = createVoteUseRulesIntent;
    }
}
