/*
 * Inflates the item_award_detail_main_tab_background layout and keeps references to its top and
 * bottom background views and its title text.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class AwardDetailTabBackgroundBinding extends ViewDataBinding {

	/**
	 * Typed as plain View, so only base View methods are reachable without a cast.
	 */
	public final View bottomBackground;
	public final View topBackground;
	public final TextView titleText;

	/**
	 * Parameters arrive as top, bottom, title, which is not the order the fields are declared in;
	 * positional callers must follow this list.
	 */
	public AwardDetailTabBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount, View topBackground, View bottomBackground, TextView titleText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.topBackground = topBackground;
		this.bottomBackground = bottomBackground;
		this.titleText = titleText;
	}

	public static AwardDetailTabBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AwardDetailTabBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (AwardDetailTabBackgroundBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_award_detail_main_tab_background, root, attachToRoot, bindingComponent);
	}

}
