/*
 * Holds no state; its one static method writes a given IntentLinkFactory into an
 * AwardDetailActivity's shareOSMessage field.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import app.share.IntentLinkFactory;

public abstract class AwardDetailActivityFieldInjector {
  public AwardDetailActivityFieldInjector() {
  }

  public static void setShareOSMessage(AwardDetailActivity instance, IntentLinkFactory shareOSMessage) {
    instance.shareOSMessage = shareOSMessage;
  }
}
