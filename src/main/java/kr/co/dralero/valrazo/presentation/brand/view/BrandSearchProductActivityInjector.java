/*
 * One-method contract for injecting dependencies into a BrandSearchProductActivity instance.
 */
package kr.co.dralero.valrazo.presentation.brand.view;

public interface BrandSearchProductActivityInjector {
  void inject(BrandSearchProductActivity brandSearchProductActivity);
}
