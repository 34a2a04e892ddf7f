/*
 * Inflates the item_goods_collapse_image layout and keeps references to its collapse root, image
 * container, image view and info layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class GoodsCollapseImageBinding extends ViewDataBinding {

	/**
	 * Two distinct ConstraintLayout fields; collapseRoot and imageContainer are separate views, so
	 * a constraint or visibility change must target the right one.
	 */
	public final ConstraintLayout collapseRoot;
	public final ConstraintLayout imageContainer;
	public final ImageView imageView;
	public final LinearLayout infoLayout;

	/**
	 * Order is root, image, info, container: imageContainer is passed last even though it is
	 * declared second, and both ConstraintLayout arguments share a type.
	 */
	public GoodsCollapseImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout collapseRoot, ImageView imageView, LinearLayout infoLayout, ConstraintLayout imageContainer) {
		super(_bindingComponent, _root, _localFieldCount);
		this.collapseRoot = collapseRoot;
		this.imageView = imageView;
		this.infoLayout = infoLayout;
		this.imageContainer = imageContainer;
	}

	public static GoodsCollapseImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Returns the item unattached when attachToRoot is false, leaving the parent to add it later.
	 */
	public static GoodsCollapseImageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (GoodsCollapseImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_goods_collapse_image, root, attachToRoot, bindingComponent);
	}

}
