package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import app.navigation.BrandIntentFactory2;
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager;

/**
 * Each setter writes the field of the same name (createBrandIntent, linkHandler).
 * Values are stored without checks.
 */
public abstract class RankingDetailFragmentInjector {
    public static void setCreateBrandIntent(CategoryBottomDialogFragment categoryBottomDialogFragment, BrandIntentFactory2 brandIntentFactory2) {
        categoryBottomDialogFragment.createBrandIntent = brandIntentFactory2;
    }

    public static void setLinkHandler(CategoryBottomDialogFragment categoryBottomDialogFragment, InternalLinkManager internalLinkManager) {
        categoryBottomDialogFragment.linkHandler = internalLinkManager;
    }
}
