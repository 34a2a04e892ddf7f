/*
 * Declares the header of an event's comment list. It holds a web view plus two nested bindings for
 * reactions and the comment count as final fields, along with three variables whose setters are
 * abstract. All four inflate overloads reach inflateInternal with the same layout id. The ones
 * without a parent pass null and false, and the ones without a component use the default
 * component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.event.content.EventContent;
import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;

/**
 * Binding of layout_event_content_header: the header of an event's comment list, which holds the
 * event body (its web page, the brand and wish/share row, the comment count).
 */
public abstract class HeaderBinding
        extends ViewDataBinding {
    public final ValraZoWebView webView;
    public final ContentReactionsBinding eventInfo;
    public final CommentListTitleBinding commentCount;
    /**
     * Boxed types allow null, which is each field's value until something assigns it.
     */
    protected java.lang.Integer mEventId;
    protected java.lang.Boolean mNoReply;
    protected EventContent mEventContent;

    /**
     * eventInfo and commentCount are bindings rather than views, so the views inside them are
     * reached through those bindings and not through fields here.
     */
    public HeaderBinding(Object paramObject, View paramView, int paramInt, ValraZoWebView paramValraZoWebView, ContentReactionsBinding paramContentReactionsBinding, CommentListTitleBinding paramCommentListTitleBinding) {
        super(paramObject, paramView, paramInt);
        this.webView = paramValraZoWebView;
        this.eventInfo = paramContentReactionsBinding;
        this.commentCount = paramCommentListTitleBinding;
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Passing a null parent and false builds the header detached; its root's layout_
        // attributes take effect only once a parent adds it.
        return (HeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_event_content_header, null, false, paramObject);
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
        return inflate(paramLayoutInflater, paramViewGroup, paramBoolean, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderBinding inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean, Object paramObject) {
        return (HeaderBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_event_content_header, paramViewGroup, paramBoolean, paramObject);
    }

    public abstract void setEventId(java.lang.Integer paramEventId);

    public abstract void setNoReply(java.lang.Boolean paramNoReply);

    public abstract void setEventContent(EventContent paramEventContent);
}
