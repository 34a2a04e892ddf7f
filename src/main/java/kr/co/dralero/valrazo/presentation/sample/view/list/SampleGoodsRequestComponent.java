/*
 * SampleGoodsRequestBaseActivity casts its generated component to this type and injects the
 * activity once its context is available.
 */
package kr.co.dralero.valrazo.presentation.sample.view.list;

public interface SampleGoodsRequestComponent {
  void inject(SampleGoodsRequestActivity activity);
}
