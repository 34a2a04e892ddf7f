/*
 * isEnabled() takes no input and returns true on every call.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel;

public abstract class ProductDetailFlagCheckB {
    public static boolean isEnabled() {
        return true;
    }
}
