/*
 * Abstract binding for the skin-tone bottom dialog. It keeps the next button, the list and the
 * dialog container, plus two public values filled by the abstract setters of a subclass; both
 * values start null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity;

/**
 * Abstract binding for fragment_select_skin_tone_bottom_dialog. A subclass implements setSkinTone
 * and setBtnText.
 */
public abstract class SkinToneDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final View layoutDialog;

  /**
   * Public and non-final, so any code can read or overwrite it directly without going through
   * setSkinTone.
   */
  public SkinToneEntity mSkinTone;

  public String mBtnText;

  public SkinToneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnNext, RecyclerView itemList, View layoutDialog) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.itemList = itemList;
    this.layoutDialog = layoutDialog;
  }

  public abstract void setSkinTone(@Nullable SkinToneEntity skinTone);

  public abstract void setBtnText(@Nullable String btnText);
}
