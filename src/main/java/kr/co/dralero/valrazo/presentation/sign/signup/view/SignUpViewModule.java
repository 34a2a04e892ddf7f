package kr.co.dralero.valrazo.presentation.sign.signup.view;

/**
 * This class declares no members and, being abstract, cannot be instantiated.
 */
public abstract class SignUpViewModule {
}
