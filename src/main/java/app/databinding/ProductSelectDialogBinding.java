/*
 * Inflates the item_product_select_dialog layout and exposes an icon and a name text. The
 * ProductSummary shown by the item is written through the abstract setProduct.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.ProductSummary;
import app.res.LayoutIds;

public abstract class ProductSelectDialogBinding extends ViewDataBinding {

	/**
	 * Null until a product is set. Because the field is public, writing it directly bypasses
	 * setProduct.
	 */
	public ProductSummary mProduct;

	public final ImageView icon;
	public final TextView nameText;

	public ProductSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView nameText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.icon = icon;
		this.nameText = nameText;
	}

	public static ProductSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passing a parent with attachToRoot false resolves the item's layout parameters against that
	 * parent without adding the item to it.
	 */
	public static ProductSelectDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ProductSelectDialogBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_product_select_dialog, root, attachToRoot, bindingComponent);
	}

	public abstract void setProduct(ProductSummary product);

}
