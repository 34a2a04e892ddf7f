/*
 * Holds one static switch, isEnabled, which always returns true.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model;

public abstract class SignupFlags {
    public static boolean isEnabled() {
        return true;
    }
}
