package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Binding of layout_comment_input: the comment field under a comment list, with the reply target
 * label (its tag holds the comment replied to) and the send button.
 */
public abstract class CommentInputBinding
        extends ViewDataBinding {
    public final EditText commentInputEdit;
    public final TextView replyTarget;
    public final ImageView commentSendButton;

    public CommentInputBinding(Object paramObject, View paramView, int paramInt, EditText paramEditText, TextView paramTextView, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.commentInputEdit = paramEditText;
        this.replyTarget = paramTextView;
        this.commentSendButton = paramImageView;
    }

    public static CommentInputBinding bind(View paramView) {
        return bind(paramView, DataBindingUtil.getDefaultComponent());
    }

    public static CommentInputBinding bind(View paramView, Object paramObject) {
        return (CommentInputBinding) ViewDataBinding.bind(paramObject, paramView, LayoutIds.layout_comment_input);
    }
}
