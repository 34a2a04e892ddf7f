/*
 * Abstract binding for layout_comment_list_title. It exposes no views and carries a single int,
 * count. It can be inflated fresh without a parent or bound to a view that is already inflated.
 * getCount returns whatever an implementation of setCount stored in mCount.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_comment_list_title: the title row above a comment list, showing the number of
 * comments (variable count).
 */
public abstract class CommentListTitleBinding
        extends ViewDataBinding {
    /**
     * A primitive int, so it reads 0 until setCount has run and can never be null.
     */
    protected int mCount;

    public CommentListTitleBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public static CommentListTitleBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with a null parent and attach false, so the caller must add the returned root to
     * its own layout.
     */
    public static CommentListTitleBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        return (CommentListTitleBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_comment_list_title, null, false, paramObject);
    }

    /**
     * Binds a view that was already inflated from layout_comment_list_title, using the default
     * binding component.
     */
    public static CommentListTitleBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static CommentListTitleBinding bind(View paramView, Object paramObject) {
        return (CommentListTitleBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_comment_list_title);
    }

    public int getCount() {
        return mCount;
    }

    /**
     * getCount reads mCount directly, so an implementation that doesn't store paramCount there
     * leaves getCount at 0.
     */
    public abstract void setCount(int paramCount);
}
