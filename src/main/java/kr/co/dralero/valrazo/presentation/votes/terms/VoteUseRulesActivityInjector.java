/*
 * Contract the activity component is cast to so it can inject a VoteUseRulesActivity.
 */
package kr.co.dralero.valrazo.presentation.votes.terms;

public interface VoteUseRulesActivityInjector {
    void injectVoteUseRulesActivity(VoteUseRulesActivity activity);
}
