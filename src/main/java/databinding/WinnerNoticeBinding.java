/*
 * Attaches a binding holding one WinnerNotice to a view already inflated from
 * layout_adeventwinner_winnernotice; it offers bind overloads but no inflate. The notice is stored
 * through the abstract setWinnerNotice and read back by getWinnerNotice, which returns null until
 * a notice is stored.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_adeventwinner_winnernotice: the notice shown to winners.
 */
public abstract class WinnerNoticeBinding
        extends ViewDataBinding {
    protected app.event.content.AdEventWinnerContent.WinnerNotice mWinnerNotice;

    public WinnerNoticeBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static WinnerNoticeBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static WinnerNoticeBinding bind(View paramView, Object paramObject) {
        // The cast assumes the view was inflated from this layout.
        return (WinnerNoticeBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adeventwinner_winnernotice);
    }

    public app.event.content.AdEventWinnerContent.WinnerNotice getWinnerNotice() {
        return mWinnerNotice;
    }

    public abstract void setWinnerNotice(app.event.content.AdEventWinnerContent.WinnerNotice paramWinnerNotice);
}
