/*
 * Binding for activity_gallery that exposes a toolbar wrapper, a grid view and a Compose view, and
 * inflates the layout without a parent through the default or a given component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class ActivityGalleryBinding
        extends ViewDataBinding {
    public final CustomToolbarWrapper toolbarWrapper;
    public final GridView gvGallery;
    public final ComposeView composeSnackBar;

    /**
     * paramObject is the binding component and paramInt the local-field count, both handed to
     * ViewDataBinding; the views fill the three fields in order.
     */
    public ActivityGalleryBinding(Object paramObject, View paramView, int paramInt, CustomToolbarWrapper paramCustomToolbarWrapper, GridView paramGridView, ComposeView paramComposeView) {
        super(paramObject, paramView, paramInt);
        this.toolbarWrapper = paramCustomToolbarWrapper;
        this.gvGallery = paramGridView;
        this.composeSnackBar = paramComposeView;
    }

    public static ActivityGalleryBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGalleryBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // Passing null as the parent and false for attaching leaves adding the root to the caller.
        return (ActivityGalleryBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_gallery, null, false, paramObject);
    }
}
