/*
 * Callbacks that the editor screen's view implements: showLoading and hideLoading toggle progress,
 * setSubmitEnabled switches submission on or off, and the item methods each receive the affected
 * PlayerAnalyticsListener.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view;

import player.analytics.PlayerAnalyticsListener;

public interface LorleZoEditorView {
    void hideLoading();

    /**
     * Unlike the show methods, this one also takes the selection flag to apply to that item.
     */
    void setItemSelected(PlayerAnalyticsListener playerAnalyticsListener, boolean selected);

    void setSubmitEnabled(boolean enabled);

    void showItemAdded(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemDetail(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemError(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemHighlight(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemRemark(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemRemoved(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemUpdated(PlayerAnalyticsListener playerAnalyticsListener);

    void showItemWarning(PlayerAnalyticsListener playerAnalyticsListener);

    void showLoading();
}
