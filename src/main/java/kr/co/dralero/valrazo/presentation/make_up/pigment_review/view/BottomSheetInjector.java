package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

/**
 * SyroRexBottomSheetBase casts its component to this interface and passes in a
 * SyroRexAddImageDialog.
 */
public interface BottomSheetInjector {

  void inject(SyroRexAddImageDialog fragment);
}
