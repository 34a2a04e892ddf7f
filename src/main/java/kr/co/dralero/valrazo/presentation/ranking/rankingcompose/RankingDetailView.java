/*
 * Contract for a ranking detail screen. show* methods push banner, title, items, product, rank,
 * subtitle, header and footer content, and showLoading and hideLoading toggle progress.
 * showItemAt, removeItemAt and clearItems edit the list by position, and onError receives
 * failures. The remaining on* methods report banner and brand clicks, brand-search taps and
 * product impressions.
 */
package kr.co.dralero.valrazo.presentation.ranking.rankingcompose;

import ranking3.RankingBrandProducts;
import ranking3.RankingProductCategory;
import ranking3.RankingProductDetail;
import ranking3.RankingTheme;

public interface RankingDetailView {
    void showBanner(RankingBrandProducts brandProductsBanner);

    void showTitle(String title);

    void showItems(RankingTheme topKeywords, RankingProductCategory category);

    void showProduct(RankingProductDetail product);

    void showLoading();

    void hideLoading();

    void showRank(int rank);

    void showSubtitle(String subtitle);

    void showHeader(RankingProductDetail product);

    void showFooter(RankingProductDetail product);

    void showItemAt(RankingTheme rankingContribution, int position);

    void removeItemAt(int position);

    void clearItems();

    void onError(Throwable throwable);

    void onBannerClick();

    void onBrandSearchClick();

    void onBrandClick(RankingBrandProducts brand);

    void onProductImpression(RankingProductDetail product);
}
