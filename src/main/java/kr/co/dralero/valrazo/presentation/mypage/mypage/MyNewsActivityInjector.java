/*
 * Declares the call that fills a MyNewsActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface MyNewsActivityInjector {
  void injectMyNewsActivity(MyNewsActivity myNewsActivity);
}
