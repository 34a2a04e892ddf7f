/*
 * Base binding for the activity_lorlezo_editor_detail layout: an image, an included
 * editor-information layout binding, a list, a divider and a toolbar, with a
 * LorleZoEditorViewModel variable. inflate builds the binding with no parent, using either the
 * default component or a given one. setViewModel is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.LorleZoEditorViewModel;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;

public abstract class LorleZoEditorDetailBinding extends ViewDataBinding {
    public final ImageView imageView;
    /**
     * Binding of an included layout; its own views are reached through this field.
     */
    public final LayoutEditorInformationBinding editorContent;
    public final RecyclerView recyclerView;
    public final View divider;
    public final CustomToolbarWrapper toolbar;
    protected LorleZoEditorViewModel viewModel;

    /**
     * paramView is the root and paramView2 the divider; the order of the view arguments must match
     * the assignments below.
     */
    public LorleZoEditorDetailBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView, LayoutEditorInformationBinding paramEditorContentBinding, RecyclerView paramRecyclerView, View paramView2, CustomToolbarWrapper paramCustomToolbarWrapper) {
        super(paramObject, paramView, paramInt);
        this.imageView = paramImageView;
        this.editorContent = paramEditorContentBinding;
        this.recyclerView = paramRecyclerView;
        this.divider = paramView2;
        this.toolbar = paramCustomToolbarWrapper;
    }

    /**
     * The binding is inflated with the default component.
     */
    public static LorleZoEditorDetailBinding inflate(LayoutInflater paramLayoutInflater) {
        return inflate(paramLayoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static LorleZoEditorDetailBinding inflate(LayoutInflater paramLayoutInflater, Object paramObject) {
        // No parent and attach false, so the root view comes back unattached for the caller to set
        // as content or add to a hierarchy.
        return (LorleZoEditorDetailBinding) ViewDataBinding.inflateInternal(paramLayoutInflater, LayoutIds.activity_lorlezo_editor_detail, null, false, paramObject);
    }

    public LorleZoEditorViewModel getViewModel() {
        // Returns null until the field is assigned.
        return viewModel;
    }

    public abstract void setViewModel(LorleZoEditorViewModel paramLorleZoEditorViewModel);
}
