/*
 * Implemented by the injecting component; RankingActivityHiltBase casts its generated component to
 * it.
 */
package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view;

public interface RankingActivityNavigator {
    void injectRankingActivity(RankingActivity rankingActivity);
}
