/*
 * Inflates the item_sample_goods_list_banner layout and holds one bound value, a
 * SampleGoodsBannerEntity written through the abstract setBanner.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;
import app.product3.SampleGoodsBannerEntity;

public abstract class SampleGoodsListBannerBinding extends ViewDataBinding {

	/**
	 * The only state kept beyond the base binding, since no view references are stored; it starts
	 * null.
	 */
	public SampleGoodsBannerEntity mBanner;

	public SampleGoodsListBannerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
		super(_bindingComponent, _root, _localFieldCount);
	}

	public static SampleGoodsListBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static SampleGoodsListBannerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (SampleGoodsListBannerBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.item_sample_goods_list_banner, root, attachToRoot, bindingComponent);
	}

	/**
	 * A concrete subclass supplies this setter.
	 */
	public abstract void setBanner(SampleGoodsBannerEntity banner);

}
