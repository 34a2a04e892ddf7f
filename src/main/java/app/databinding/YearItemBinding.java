package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import java.lang.Boolean;
import java.lang.String;

/**
 * Abstract binding for item_award_year. One award year row; a subclass implements setYearText and setSelected.
 */
public abstract class YearItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView yearTextView;

  @Nullable
  public String mYearText;

  @Nullable
  public Boolean mSelected;

  public YearItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView yearTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yearTextView = yearTextView;
  }

  public abstract void setYearText(@Nullable String yearText);

  @Nullable
  public String getYearText() {
    return mYearText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YearItemBinding>inflateInternal(inflater, LayoutIds.item_award_year, root, attachToRoot, component);
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<YearItemBinding>inflateInternal(inflater, LayoutIds.item_award_year, null, false, component);
  }

  @NonNull
  public static YearItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (YearItemBinding) ViewDataBinding.bind(component, view, LayoutIds.item_award_year);
  }
}
