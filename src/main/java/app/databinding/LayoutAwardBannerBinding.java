/*
 * Drives a banner whose single bound view, an image found by id, is passed to the parent as
 * bannerImage. Thirteen variables can be set: a count, a description, four margins, an image URL,
 * an index, four corner radii and a click listener. Each setter stores its value, sets the same
 * dirty bit, notifies its property id and requests a rebind. executeBindings then reads only the
 * image URL and the click listener: it loads the image at ORIGINAL size into bannerImage and
 * installs the listener on it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import kr.co.dralero.valrazo.BR;

/**
 * Binds layout/layout_award_banner (res/layout/layout_award_banner.xml).
 * The layout's binding expressions did not survive, so the views are found by id and
 * executeBindings has no values to set; the variables are kept for the code that reads them.
 */
public class LayoutAwardBannerBinding extends app.databinding.BannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image's id fills slot 1, which the constructor casts to ImageView and hands to the
        // parent.
        sViewsWithIds.put(ViewIds.banner_image, 1);
    }

    private long mDirtyFlags = -1;

    public LayoutAwardBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, with the banner image at 1; slot 0 is not read here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutAwardBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent keeps this view as bannerImage, which executeBindings later loads and wires.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]);
        setRootTag(root);
        // Schedules the first pass, which loads a null URL and sets no click listener until the
        // variables are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are tried in a fixed order and the first match wins; the cast to Integer,
        // String, Float or OnClickListener throws ClassCastException for a value of another type.
        if (BR.count == variableId) {
            setCount((java.lang.Integer) variable);
        } else if (BR.description == variableId) {
            setDescription((java.lang.String) variable);
        } else if (BR.topMargin == variableId) {
            setTopMargin((java.lang.Float) variable);
        } else if (BR.startMargin == variableId) {
            setStartMargin((java.lang.Float) variable);
        } else if (BR.endMargin == variableId) {
            setEndMargin((java.lang.Float) variable);
        } else if (BR.bottomMargin == variableId) {
            setBottomMargin((java.lang.Float) variable);
        } else if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        } else if (BR.bannerIndex == variableId) {
            setBannerIndex((java.lang.Integer) variable);
        } else if (BR.topLeftRadius == variableId) {
            setTopLeftRadius((java.lang.Float) variable);
        } else if (BR.topRightRadius == variableId) {
            setTopRightRadius((java.lang.Float) variable);
        } else if (BR.bottomRightRadius == variableId) {
            setBottomRightRadius((java.lang.Float) variable);
        } else if (BR.bottomLeftRadius == variableId) {
            setBottomLeftRadius((java.lang.Float) variable);
        } else if (BR.onBannerClick == variableId) {
            setOnBannerClick((android.view.View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer count) {
        // Every setter here follows the same steps: store the value, set the shared bit, notify
        // its property id and request a rebind.
        this.mCount = count;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable java.lang.String description) {
        this.mDescription = description;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.description);
        super.requestRebind();
    }

    @Override
    public void setTopMargin(@Nullable java.lang.Float topMargin) {
        // Margins and radii are boxed Floats, so null is accepted and stored as is.
        this.mTopMargin = topMargin;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.topMargin);
        super.requestRebind();
    }

    @Override
    public void setStartMargin(@Nullable java.lang.Float startMargin) {
        this.mStartMargin = startMargin;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.startMargin);
        super.requestRebind();
    }

    @Override
    public void setEndMargin(@Nullable java.lang.Float endMargin) {
        this.mEndMargin = endMargin;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.endMargin);
        super.requestRebind();
    }

    @Override
    public void setBottomMargin(@Nullable java.lang.Float bottomMargin) {
        this.mBottomMargin = bottomMargin;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bottomMargin);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(@Nullable java.lang.String imageUrl) {
        // A new URL is loaded on the next pass; setting the same URL again still causes a reload,
        // since no comparison is made.
        this.mImageUrl = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    public void setBannerIndex(@Nullable java.lang.Integer bannerIndex) {
        // Like count and description, the index is stored and notified but is not read by
        // executeBindings in this class.
        this.mBannerIndex = bannerIndex;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bannerIndex);
        super.requestRebind();
    }

    @Override
    public void setTopLeftRadius(@Nullable java.lang.Float topLeftRadius) {
        // Radius changes only cause a rebind here; this class passes no radius to the image view.
        this.mTopLeftRadius = topLeftRadius;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.topLeftRadius);
        super.requestRebind();
    }

    @Override
    public void setTopRightRadius(@Nullable java.lang.Float topRightRadius) {
        this.mTopRightRadius = topRightRadius;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.topRightRadius);
        super.requestRebind();
    }

    @Override
    public void setBottomRightRadius(@Nullable java.lang.Float bottomRightRadius) {
        this.mBottomRightRadius = bottomRightRadius;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bottomRightRadius);
        super.requestRebind();
    }

    @Override
    public void setBottomLeftRadius(@Nullable java.lang.Float bottomLeftRadius) {
        this.mBottomLeftRadius = bottomLeftRadius;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.bottomLeftRadius);
        super.requestRebind();
    }

    @Override
    public void setOnBannerClick(@Nullable android.view.View.OnClickListener onBannerClick) {
        // A null listener removes the click handler from bannerImage on the next pass.
        this.mOnBannerClick = onBannerClick;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.onBannerClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taken and cleared under the lock so that a set arriving during the load schedules a
            // fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The banner shows its image; a tap runs the banner's click.
            app.image2.ImageLoadHelper.load(bannerImage, mImageUrl, image2.ImageSize.ORIGINAL);
            // Replaces whatever listener the previous pass installed, including replacing it with
            // null.
            bannerImage.setOnClickListener(mOnBannerClick);
        }
    }
}
