/*
 * Abstract binding for one skin-tone guide row that holds no view references of its own. It stores
 * the guide shown in the row and the tone currently selected, both filled by a subclass through
 * the abstract setters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity;
import pigment.model.SkinToneGuide;

/**
 * Abstract binding for item_skin_tone_guide (the mapper's ItemSkinToneGuideBinding extends it). A
 * subclass implements setSkinTone and setSelectedSkinTone.
 */
public abstract class SkinToneGuideBinding extends ViewDataBinding {
  /**
   * Starts null until a subclass setter fills it; being public, it can also be read directly.
   */
  public SkinToneGuide mSkinTone;

  public SkinToneEntity mSelectedSkinTone;

  public SkinToneGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSkinTone(@Nullable SkinToneGuide skinTone);

  public abstract void setSelectedSkinTone(@Nullable SkinToneEntity selectedSkinTone);
}
