/*
 * RankingDetailActivityHiltBase casts its generated component to this and calls it once.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

public interface RankingDetailActivityNavigator {
    void injectRankingDetailActivity(RankingDetailActivity rankingDetailActivity);
}
