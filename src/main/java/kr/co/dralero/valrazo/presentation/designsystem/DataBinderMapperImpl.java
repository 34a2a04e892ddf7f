package kr.co.dralero.valrazo.presentation.designsystem;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.GoodsInfoBindingImpl;
import app.res.LayoutIds;
import databinding.OrderDisplayBindingImpl;

/**
 * Data-binding mapper of the designsystem module, which the app's mapper lists among its dependencies
 * (presentation.DataBinderMapperImpl.collectDependencies). Its layouts are the two that the app's
 * mapper does not name: goods_info (the sale-goods card, shopping.view.GoodsInfoView) and order_display
 * (the sort bar, shopping.view.OrderDisplayView). Any other layout id or tag gives null/0, and the
 * merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId != LayoutIds.goods_info && layoutId != LayoutIds.order_display) {
      return null;
    }
    final Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if (layoutId == LayoutIds.goods_info) {
      if ("layout/goods_info_0".equals(tag)) {
        return new GoodsInfoBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for goods_info is invalid. Received: " + tag);
    }
    if ("layout/order_display_0".equals(tag)) {
      return new OrderDisplayBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for order_display is invalid. Received: " + tag);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/goods_info_0".equals(tag)) {
      return LayoutIds.goods_info;
    }
    if ("layout/order_display_0".equals(tag)) {
      return LayoutIds.order_display;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
