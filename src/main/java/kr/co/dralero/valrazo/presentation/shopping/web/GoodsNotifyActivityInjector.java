package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a GoodsNotifyActivity instance.
 */
public interface GoodsNotifyActivityInjector {
  void inject(GoodsNotifyActivity goodsNotifyActivity);
}
