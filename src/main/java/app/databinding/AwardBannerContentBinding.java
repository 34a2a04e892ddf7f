/*
 * Inflates the activity_award_banner_content layout and exposes its RecyclerView and the custom
 * toolbar wrapper inside it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper;
import app.res.LayoutIds;

public abstract class AwardBannerContentBinding extends ViewDataBinding {

	public final RecyclerView recyclerView;
	public final CustomToolbarWrapper toolbar;

	public AwardBannerContentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, CustomToolbarWrapper toolbar) {
		super(_bindingComponent, _root, _localFieldCount);
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	/**
	 * Both overloads inflate with a null parent and attachToRoot false, so the root comes back
	 * unattached. Layout_ attributes on the root are not applied until whoever adds it gives it
	 * layout parameters.
	 */
	public static AwardBannerContentBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static AwardBannerContentBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (AwardBannerContentBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.activity_award_banner_content, null, false, bindingComponent);
	}

}
