/*
 * Abstract data binding for one FAQ row, holding its question and answer text views, which a
 * concrete subclass passes in. Both inflate overloads create item_faq through ViewDataBinding and
 * cast the result to this type, and the shorter one supplies the default component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ItemFaqBinding
        extends ViewDataBinding {
    public final TextView faqAnswer;
    public final TextView faqQuestion;

    /**
     * Parameter order matters: the answer view comes before the question view.
     */
    public ItemFaqBinding(Object paramObject, View paramView, int paramInt, TextView paramAnswerView, TextView paramQuestionView) {
        super(paramObject, paramView, paramInt);
        this.faqAnswer = paramAnswerView;
        this.faqQuestion = paramQuestionView;
    }

    public static ItemFaqBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static ItemFaqBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        // Inflates item_faq and casts the generated binding to this type; with the flag true, the
        // view is added to the given group.
        return (ItemFaqBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.item_faq, paramViewGroup, paramBoolean, paramObject);
    }
}
