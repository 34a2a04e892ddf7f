package kr.co.dralero.valrazo.presentation.shopping.web;

/**
 * Contract for supplying dependencies to a PartnerInfoActivity instance.
 */
public interface PartnerInfoActivityInjector {
  void inject(PartnerInfoActivity partnerInfoActivity);
}
