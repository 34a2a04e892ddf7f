/*
 * Holds four views and three bindable variables: the chosen SortOrder and two boxed flags. The
 * class declares no inflate or bind method. A concrete subclass implements the three setters, and
 * the getters return the protected fields, which are null until set.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.common.SortOrder;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

/**
 * Abstract binding of activity_review_photo_gallery (a product's review photos in a grid: the
 * toolbar, the sort and filter buttons and the photo list).
 */
public abstract class ActivityReviewPhotoGalleryBinding extends ViewDataBinding {
    public final CustomToolbarWrapper customWrapper;

    public final TextView sortButton;

    public final TextView filterButton;

    public final RecyclerView list;

    /**
     * Null until setSortOder is called; getSortOder returns it as is, without falling back to
     * SortOrder.defaultOrder.
     */
    protected SortOrder mSortOder;

    /**
     * Boxed Booleans, so null, false and true are three distinct readings through the getters;
     * unboxing a null one throws a NullPointerException.
     */
    protected Boolean mHasImages;

    protected Boolean mEmptyViewEnabled;

    public ActivityReviewPhotoGalleryBinding(Object paramObject, View paramView, int paramInt,
            CustomToolbarWrapper customWrapper, TextView sortButton, TextView filterButton,
            RecyclerView list) {
        super(paramObject, paramView, paramInt);
        this.customWrapper = customWrapper;
        this.sortButton = sortButton;
        this.filterButton = filterButton;
        this.list = list;
    }

    public SortOrder getSortOder() {
        return mSortOder;
    }

    public Boolean getHasImages() {
        return mHasImages;
    }

    public Boolean getEmptyViewEnabled() {
        return mEmptyViewEnabled;
    }

    public abstract void setSortOder(SortOrder sortOder);

    public abstract void setHasImages(Boolean hasImages);

    public abstract void setEmptyViewEnabled(Boolean emptyViewEnabled);
}
