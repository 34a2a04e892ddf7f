/*
 * Declares the call that fills a PointListActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface PointListActivityInjector {
  void injectPointListActivity(PointListActivity pointListActivity);
}
