/*
 * Inflates the fragment_sample_goods_review layout without a parent and exposes its review
 * RecyclerView and the binding of its header layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public abstract class SampleGoodsReviewBinding extends ViewDataBinding {

	/**
	 * This is the binding of an included title layout rather than a View, so the header's views
	 * are reached through that binding's own fields.
	 */
	public final ComponentContentsTitleBinding reviewHeader;
	public final RecyclerView reviewList;

	/**
	 * The list is passed before the header, the reverse of the field declaration order.
	 */
	public SampleGoodsReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView reviewList, ComponentContentsTitleBinding reviewHeader) {
		super(_bindingComponent, _root, _localFieldCount);
		this.reviewList = reviewList;
		this.reviewHeader = reviewHeader;
	}

	public static SampleGoodsReviewBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	public static SampleGoodsReviewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
		return (SampleGoodsReviewBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_sample_goods_review, null, false, bindingComponent);
	}

}
