package kr.co.dralero.valrazo.presentation.dictionary;

public interface DICContentIngredientInjector {
  /**
   * The object returned by generatedComponent() in Hilt_DICContentSkinTypeActivity is cast to this type.
   */
  void injectDICContentSkinTypeActivity(
      DICContentSkinTypeActivity dicContentSkinTypeActivity);
}
