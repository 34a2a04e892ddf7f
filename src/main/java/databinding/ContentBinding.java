/*
 * Declares the abstract binding type for layout_event_content. It holds the four view references
 * that a subclass constructor passes in. The inflate helpers create a binding from that layout id
 * through inflateInternal and cast the result to this type. Four abstract setters store the
 * screen's optional flags and button text in the protected fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.databinding.ButtonSolid40Binding;
import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Binding of layout_event_content: the event content screen (toolbar, the comment list that carries
 * the event body as its header, the comment input and the bottom apply button).
 */
public abstract class ContentBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;
    public final ListView commentList;
    public final CommentInputBinding commentInput;
    public final ButtonSolid40Binding applyButton;
    /**
     * These hold the last values passed to the abstract setters and are null until a setter runs.
     */
    protected java.lang.Boolean mShowBottomButton;
    protected java.lang.Boolean mNoReply;
    protected java.lang.String mBottomButtonText;
    protected java.lang.Boolean mBottomButtonEnabled;

    /**
     * paramInt is the local field count, which is passed unchanged to ViewDataBinding.
     */
    public ContentBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, ListView paramListView, CommentInputBinding paramCommentInputBinding, ButtonSolid40Binding paramButtonSolid40Binding) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = paramCustomToolbarWrapper;
        this.commentList = paramListView;
        this.commentInput = paramCommentInputBinding;
        this.applyButton = paramButtonSolid40Binding;
    }

    public static ContentBinding inflate(LayoutInflater paramLayoutInflater) {
        // Uses the app-wide default binding component.
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // The layout is inflated with no parent and is not attached, so the caller must add the
        // returned root view to a view hierarchy itself.
        return (ContentBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.layout_event_content, null, false, paramObject);
    }

    public abstract void setShowBottomButton(java.lang.Boolean paramShowBottomButton);

    public abstract void setNoReply(java.lang.Boolean paramNoReply);

    public abstract void setBottomButtonText(java.lang.String paramBottomButtonText);

    public abstract void setBottomButtonEnabled(java.lang.Boolean paramBottomButtonEnabled);
}
