/*
 * Declares the call that fills a MyReviewActivity's injected members.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface MyReviewActivityInjector {
  void injectMyReviewActivity(MyReviewActivity myReviewActivity);
}
