/*
 * Declares the call that fills injected members of ProductRequestHistoryActivity.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage;

public interface ProductRequestHistoryActivityInjector {
  void injectProductRequestHistoryActivity(ProductRequestHistoryActivity productRequestHistoryActivity);
}
