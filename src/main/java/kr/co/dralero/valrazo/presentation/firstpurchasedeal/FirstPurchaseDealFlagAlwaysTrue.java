/*
 * Static isEnabled check that always reports true, independent of any state.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

public abstract class FirstPurchaseDealFlagAlwaysTrue {
    public static boolean isEnabled() {
        return true;
    }
}
