/*
 * Contract the activity component is cast to so it can inject a VotesDetailActivity.
 */
package kr.co.dralero.valrazo.presentation.votes.detail;

public interface VotesDetailActivityInjector {
    void injectVotesDetailActivity(VotesDetailActivity activity);
}
