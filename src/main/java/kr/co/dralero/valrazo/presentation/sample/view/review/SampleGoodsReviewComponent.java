/*
 * SampleGoodsReviewBaseActivity casts its generated component to this type and injects a
 * SampleGoodsReviewWriteActivity once.
 */
package kr.co.dralero.valrazo.presentation.sample.view.review;

public interface SampleGoodsReviewComponent {
  void inject(SampleGoodsReviewWriteActivity activity);
}
