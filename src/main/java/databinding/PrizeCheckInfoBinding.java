/*
 * Abstract data-binding class for layout_adeventwinner_prizecheckinfo. It holds the question
 * button, which the library finds when it binds the layout, plus two layout variables: a
 * PrizeCheckPoint and a nickname string. Static bind methods wrap an inflated view with the
 * default or a given binding component. The variable setters are left to a concrete subclass, and
 * both getters return null until those setters run.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_adeventwinner_prizecheckinfo: what the winner must check, with a question button.
 */
public abstract class PrizeCheckInfoBinding
        extends ViewDataBinding {
    /**
     * Final and assigned once by the constructor, so callers can attach click handling to it
     * directly through the binding for its whole life.
     */
    public final TextView questionButton;
    protected app.event.content.AdEventWinnerContent.PrizeCheckPoint mPrizeCheckPoint;
    protected java.lang.String mNickname;

    public PrizeCheckInfoBinding(Object paramObject, View paramView, int paramInt, TextView paramQuestionButton) {
        super(paramObject, paramView, paramInt);
        this.questionButton = paramQuestionButton;
    }

    public static PrizeCheckInfoBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static PrizeCheckInfoBinding bind(View paramView, Object paramObject) {
        return (PrizeCheckInfoBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_adeventwinner_prizecheckinfo);
    }

    public app.event.content.AdEventWinnerContent.PrizeCheckPoint getPrizeCheckPoint() {
        return mPrizeCheckPoint;
    }

    public java.lang.String getNickname() {
        return mNickname;
    }

    public abstract void setPrizeCheckPoint(app.event.content.AdEventWinnerContent.PrizeCheckPoint paramPrizeCheckPoint);

    public abstract void setNickname(java.lang.String paramNickname);
}
