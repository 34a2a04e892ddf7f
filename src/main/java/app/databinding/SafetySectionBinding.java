/*
 * Abstract binding that wraps a ContentSectionBinding as its only child. The static inflate
 * overloads always inflate the safety section layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class SafetySectionBinding extends ViewDataBinding {
  /**
   * Binding of the included content section. Its views and setters are reached through this
   * object.
   */
  public final ContentSectionBinding safetySection;

  public SafetySectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ContentSectionBinding safetySection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.safetySection = safetySection;
  }

  public static SafetySectionBinding inflate(LayoutInflater inflater) {
    // the default component is looked up and passed on
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false for attachToRoot. The inflated view is unattached, and the caller
   * must add it to a parent.
   */
  public static SafetySectionBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_safety_section, null, false, component);
  }
}
