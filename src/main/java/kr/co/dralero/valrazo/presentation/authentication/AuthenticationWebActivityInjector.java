/*
 * Hilt_AuthenticationWebActivity casts its activity component to this type and calls it at most
 * once per instance.
 */
package kr.co.dralero.valrazo.presentation.authentication;

public interface AuthenticationWebActivityInjector {
    void injectAuthenticationWebActivity(AuthenticationWebActivity activity);
}
