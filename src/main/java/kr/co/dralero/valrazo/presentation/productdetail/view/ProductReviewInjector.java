/*
 * ProductInfoFragmentBase casts its component to this type to inject ProductSelectDialog.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view;

public interface ProductReviewInjector {
    void inject(ProductSelectDialog productSelectDialog);
}
