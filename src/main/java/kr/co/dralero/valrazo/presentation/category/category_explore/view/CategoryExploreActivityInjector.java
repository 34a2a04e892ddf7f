/*
 * One-method contract for injecting dependencies into a CategoryExploreActivity instance.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view;

public interface CategoryExploreActivityInjector {
  void inject(CategoryExploreActivity categoryExploreActivity);
}
