/*
 * BottomSheetFragmentBase casts its component to this type to inject ProductIdDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface BottomSheetFragmentInjector {
    void inject(ProductIdDialogFragment productIdDialogFragment);
}
