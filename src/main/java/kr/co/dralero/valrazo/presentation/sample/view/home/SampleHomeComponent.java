/*
 * SampleHomeBaseFragment casts its generated component to this type and injects itself as a
 * RelatedGoodsDialogFragment.
 */
package kr.co.dralero.valrazo.presentation.sample.view.home;

public interface SampleHomeComponent {
  void inject(RelatedGoodsDialogFragment dialog);
}
