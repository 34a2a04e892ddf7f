/*
 * Abstract type with no members of its own that joins the Hilt service component, the
 * generated-component marker and FcmServiceInjector into one type.
 */
package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import app.fcm.FcmServiceInjector;
import dagger.hilt.android.components.ServiceComponent;

public abstract class ApplicationContracts implements ServiceComponent, GeneratedComponent, FcmServiceInjector {
}
