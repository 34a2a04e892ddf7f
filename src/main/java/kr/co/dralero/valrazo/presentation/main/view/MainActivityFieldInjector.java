/*
 * Static setters that each assign one dependency directly to a MainActivity field. Those fields
 * must therefore be visible to this package, and every call simply overwrites the previous value.
 */
package kr.co.dralero.valrazo.presentation.main.view;

import app.navigation.MyPageIntentFactory;
import app.notice.NoticePopupState;
import app.notice3.NoticeConfirmTimeStore;

public abstract class MainActivityFieldInjector {
  public static void injectM(MainActivity instance,
      MyPageIntentFactory entranceIntentFactory) {
    instance.entranceIntentFactory = entranceIntentFactory;
  }

  public static void injectN(MainActivity instance, NoticeConfirmTimeStore noticeConfirmTime) {
    instance.noticeConfirmTime = noticeConfirmTime;
  }

  public static void injectO(MainActivity instance,
      NoticePopupState noticePopupState) {
    instance.noticePopupState = noticePopupState;
  }
}
