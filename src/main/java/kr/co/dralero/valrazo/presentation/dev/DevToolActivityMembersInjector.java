/*
 * Static setters that each copy one supplied collaborator straight into a field of a
 * DevToolActivity, with no checks, so a null argument is stored as null.
 */
package kr.co.dralero.valrazo.presentation.dev;

import app.navigation.ListNavigator;
import overlay.OverlayPermissionHelper;
import app.overlay.OverlayPermissionController;

public abstract class DevToolActivityMembersInjector {
  public static void injectFactory(DevToolActivity instance, ListNavigator navigator) {
    instance.createProductDetailIntent = navigator;
  }

  /**
   * Stores the controller in overlayActivityNameHandler.
   */
  public static void injectTracker(DevToolActivity instance,
      OverlayPermissionController controller) {
    instance.overlayActivityNameHandler = controller;
  }

  /**
   * Stores the helper in overlayLogHandler.
   */
  public static void injectPreferences(DevToolActivity instance, OverlayPermissionHelper helper) {
    instance.overlayLogHandler = helper;
  }
}
