package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a GoodsReturnGuideActivity instance.
 */
public interface GoodsReturnGuideActivityInjector {
  void inject(GoodsReturnGuideActivity goodsReturnGuideActivity);
}
