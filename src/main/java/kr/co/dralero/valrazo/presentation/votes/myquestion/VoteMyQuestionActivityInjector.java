/*
 * Contract the activity component is cast to so it can inject a VoteMyQuestionActivity.
 */
package kr.co.dralero.valrazo.presentation.votes.myquestion;

public interface VoteMyQuestionActivityInjector {
    void injectVoteMyQuestionActivity(VoteMyQuestionActivity activity);
}
