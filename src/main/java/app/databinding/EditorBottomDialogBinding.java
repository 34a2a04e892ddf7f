/*
 * Abstract data binding for the editor bottom-sheet layout, holding its editor-name, edit and
 * cancel TextViews and three variables: the Editor shown and two click listeners. Each variable
 * has a public field, a getter that returns it and an abstract setter left to the concrete
 * subclass. The inflate and bind overloads all end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with fragment_lorlezo_editor_bottom_dialog. They use DataBindingUtil's
 * default component when the caller passes none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.res.LayoutIds;
import kr.co.dralero.valrazo.data.lorlezo.model.Editor;

/**
 * Abstract binding for fragment_lorlezo_editor_bottom_dialog. Bottom sheet asking whether to edit the subscribed editors.
 */
public abstract class EditorBottomDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView editorName;

  @NonNull
  public final TextView editButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Nothing in this class writes this field, so getEditor returns null until a subclass setter or
   * a caller assigns it.
   */
  @Nullable
  public Editor mEditor;

  @Nullable
  public OnClickListener mEditClickListener;

  @Nullable
  public OnClickListener mCancelClickListener;

  public EditorBottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView editorName, TextView editButton, TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editorName = editorName;
    this.editButton = editButton;
    this.cancelButton = cancelButton;
  }

  public abstract void setEditor(@Nullable Editor editor);

  @Nullable
  public Editor getEditor() {
    return mEditor;
  }

  public abstract void setEditClickListener(@Nullable OnClickListener editClickListener);

  @Nullable
  public OnClickListener getEditClickListener() {
    return mEditClickListener;
  }

  public abstract void setCancelClickListener(@Nullable OnClickListener cancelClickListener);

  @Nullable
  public OnClickListener getCancelClickListener() {
    return mCancelClickListener;
  }

  @NonNull
  public static EditorBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditorBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditorBottomDialogBinding>inflateInternal(inflater, LayoutIds.fragment_lorlezo_editor_bottom_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static EditorBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and attachToRoot
    // false, so the caller has to add the root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditorBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<EditorBottomDialogBinding>inflateInternal(inflater, LayoutIds.fragment_lorlezo_editor_bottom_dialog, null, false, component);
  }

  @NonNull
  public static EditorBottomDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * component may be null; it goes unchanged to ViewDataBinding.bind together with the layout id,
   * which selects the binding class for the view.
   */
  @NonNull
  public static EditorBottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditorBottomDialogBinding) ViewDataBinding.bind(component, view, LayoutIds.fragment_lorlezo_editor_bottom_dialog);
  }
}
