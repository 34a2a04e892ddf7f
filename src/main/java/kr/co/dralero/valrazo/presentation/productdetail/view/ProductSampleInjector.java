/*
 * ProductSubFragmentBase casts its component to this type to inject OtherOptionsDialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductSampleInjector {
    void inject(OtherOptionsDialog otherOptionsDialog);
}
