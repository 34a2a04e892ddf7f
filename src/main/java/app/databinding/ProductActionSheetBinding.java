/*
 * Inflates the fragment_product_action_sheet_dialog layout without a parent. It exposes a
 * ComposeView for Compose content, a linear action layout and a RecyclerView of options.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class ProductActionSheetBinding extends ViewDataBinding {

	public final LinearLayout actionLayout;
	/**
	 * A ComposeView hosts Jetpack Compose UI inside a classic view hierarchy, and shows nothing
	 * until content is given to it with setContent.
	 */
	public final ComposeView composeContent;
	public final RecyclerView optionList;

	public ProductActionSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeContent, LinearLayout actionLayout, RecyclerView optionList) {
		super(_bindingComponent, _root, _localFieldCount);
		this.composeContent = composeContent;
		this.actionLayout = actionLayout;
		this.optionList = optionList;
	}

	/**
	 * Inflates with a null parent and attachToRoot false, so the root is returned detached and its
	 * layout_ attributes wait for whoever attaches it.
	 */
	public static ProductActionSheetBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static ProductActionSheetBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (ProductActionSheetBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_product_action_sheet_dialog, null, false, bindingComponent);
	}

}
