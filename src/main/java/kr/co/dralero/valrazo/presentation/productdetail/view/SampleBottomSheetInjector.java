/*
 * SampleBottomSheetFragmentBase casts its component to this type to inject
 * SimpleTextBottomSheetDialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface SampleBottomSheetInjector {
    void inject(SimpleTextBottomSheetDialog simpleTextBottomSheetDialog);
}
