package kr.co.dralero.valrazo.presentation.designsystem;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding mapper of the designsystem module, which the app's mapper lists among its dependencies
 * (presentation.DataBinderMapperImpl.collectDependencies). The module has no data-binding layout of
 * its own: every layout its bindings use is in the app's mapper, so no layout id or tag maps to a
 * binding here and the merged mapper asks the next one.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
