/*
 * RankingDetailBottomSheetBase casts its generated component to this to inject
 * CategoryBottomDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

public interface RankingDetailFragmentNavigator {
    void injectRankingDetailFragment(CategoryBottomDialogFragment categoryBottomDialogFragment);
}
