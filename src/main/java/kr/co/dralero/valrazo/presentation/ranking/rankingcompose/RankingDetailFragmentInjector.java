package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import app.navigation.BrandIntentFactory2;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

/**
 * Setter names differ from the fields they write: brandIntentFactory and internalLinkManager.
 * Values are stored without checks.
 */
public abstract class RankingDetailFragmentInjector {
    public static void setCreateBrandIntent(CategoryBottomDialogFragment categoryBottomDialogFragment, BrandIntentFactory2 brandIntentFactory2) {
        categoryBottomDialogFragment.brandIntentFactory = brandIntentFactory2;
    }

    public static void setLinkHandler(CategoryBottomDialogFragment categoryBottomDialogFragment, InternalLinkManager internalLinkManager) {
        categoryBottomDialogFragment.internalLinkManager = internalLinkManager;
    }
}
