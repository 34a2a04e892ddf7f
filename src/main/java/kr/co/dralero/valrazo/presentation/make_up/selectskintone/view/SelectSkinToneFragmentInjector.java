/*
 * HiltSelectSkinToneBottomSheet casts its component to this to inject a
 * SkinToneSelectDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.make_up.selectskintone.view;

public interface SelectSkinToneFragmentInjector {
    void inject(SkinToneSelectDialogFragment fragment);
}
