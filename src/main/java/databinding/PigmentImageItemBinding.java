/*
 * Abstract binding base for a pigment image item. It holds the image view supplied by a concrete
 * subclass and two nullable variables, whose getters read the stored fields and whose setters the
 * subclass implements.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_pigment_image (concrete class: app.databinding.ImageTextBinding2): the pigment
 * image, the writer's nickname and the best badge.
 */
public abstract class PigmentImageItemBinding
        extends ViewDataBinding {
    public final ImageView ivImage;
    protected String mNickname;
    /**
     * This is boxed, so it is null until setIsBestBadge runs, and unboxing the getter's result
     * directly would throw.
     */
    protected Boolean mIsBestBadge;

    public PigmentImageItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.ivImage = paramImageView;
    }

    public String getNickname() {
        return this.mNickname;
    }

    public Boolean getIsBestBadge() {
        return this.mIsBestBadge;
    }

    public abstract void setNickname(String paramString);

    public abstract void setIsBestBadge(Boolean paramBoolean);
}
