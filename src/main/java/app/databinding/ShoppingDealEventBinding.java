/*
 * Inflates the fragment_shopping_tab_deal_event layout and exposes its views. These are two image
 * views, a ComposeView, a Guideline, a SwipeRefreshLayout and the app's own web view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kr.co.dralero.valrazo.presentation.view.ValraZoWebView;
import app.res.LayoutIds;

public abstract class ShoppingDealEventBinding extends ViewDataBinding {

	public final ComposeView composeDeal;
	/**
	 * A Guideline is an invisible ConstraintLayout anchor; views constrained to it move when its
	 * guide position changes.
	 */
	public final Guideline guideline;
	public final ImageView leftImage;
	public final ImageView rightImage;
	/**
	 * SwipeRefreshLayout starts a pull-to-refresh only when its target child cannot scroll further
	 * up.
	 */
	public final SwipeRefreshLayout refreshLayout;
	/**
	 * Typed as the app's web view subclass, so the methods it adds can be called without a cast.
	 */
	public final ValraZoWebView webView;

	/**
	 * Parameter order is left, right, compose, guideline, refresh, web, which matches the
	 * assignment order rather than the field declaration order. The two ImageView arguments share
	 * a type, so swapping them would still compile.
	 */
	public ShoppingDealEventBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView leftImage, ImageView rightImage, ComposeView composeDeal, Guideline guideline, SwipeRefreshLayout refreshLayout, ValraZoWebView webView) {
		super(_bindingComponent, _root, _localFieldCount);
		this.leftImage = leftImage;
		this.rightImage = rightImage;
		this.composeDeal = composeDeal;
		this.guideline = guideline;
		this.refreshLayout = refreshLayout;
		this.webView = webView;
	}

	public static ShoppingDealEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Passing a parent with attachToRoot false lets the fragment root take layout parameters from
	 * that parent while staying detached.
	 */
	public static ShoppingDealEventBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ShoppingDealEventBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fragment_shopping_tab_deal_event, root, attachToRoot, bindingComponent);
	}

}
