/*
 * One-method contract for injecting dependencies into a BrandActivity instance.
 */
package kr.co.dralero.valrazo.presentation.brand.view;

public interface BrandActivityInjector {
  void inject(BrandActivity brandActivity);
}
