package kr.co.dralero.valrazo.application;

import components.GeneratedComponentManager;
import app.fcm.FcmServiceInjector;
import injectors.HasServiceInjector;

/**
 * Joins the service injector entry point with the FCM service injector under one component type.
 */
public abstract class ApplicationContracts implements HasServiceInjector, GeneratedComponentManager, FcmServiceInjector {
}
