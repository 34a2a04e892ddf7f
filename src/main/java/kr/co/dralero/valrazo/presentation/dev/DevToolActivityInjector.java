/*
 * Declares the callback that Hilt_DevToolActivity.inject() calls once to fill a DevToolActivity's
 * fields.
 */
package kr.co.dralero.valrazo.presentation.dev;

public interface DevToolActivityInjector {
  void injectDevToolActivity(DevToolActivity devToolActivity);
}
