/*
 * Binding for activity_pigment_image_gallery that exposes its toolbar, two tab layouts, a recycler
 * view and a scroll-to-top image, and inflates the layout without a parent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivityPigmentImageGalleryBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;
    public final TabLayout tabCategory;
    public final TabLayout tabSkinTone;
    public final RecyclerView recyclerView;
    public final ImageView btnScrollToTop;

    /**
     * The two TabLayout arguments are positional: the first becomes tabCategory and the second
     * tabSkinTone, so swapping them at the call site swaps the tabs.
     */
    public ActivityPigmentImageGalleryBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, TabLayout paramTabLayout1, TabLayout paramTabLayout2, RecyclerView paramRecyclerView, ImageView paramImageView) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = paramCustomToolbarWrapper;
        this.tabCategory = paramTabLayout1;
        this.tabSkinTone = paramTabLayout2;
        this.recyclerView = paramRecyclerView;
        this.btnScrollToTop = paramImageView;
    }

    public static ActivityPigmentImageGalleryBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPigmentImageGalleryBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // No parent and no attaching; the caller places the returned root.
        return (ActivityPigmentImageGalleryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_pigment_image_gallery, null, false, paramObject);
    }
}
