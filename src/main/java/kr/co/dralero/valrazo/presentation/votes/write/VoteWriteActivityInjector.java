/*
 * Contract the activity component is cast to so it can inject a VoteWriteActivity.
 */
package kr.co.dralero.valrazo.presentation.votes.write;

public interface VoteWriteActivityInjector {
    void injectVoteWriteActivity(VoteWriteActivity activity);
}
