package kr.co.dralero.valrazo.application;

import components.GeneratedComponentManager;
import injectors.HasShoppingEventInjector;
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventRecommendInjector;
import kr.co.dralero.valrazo.presentation.view.ValraZoBaseViewInjector;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebViewInjector;

/**
 * Combines the shopping-event recommend injector with the ValraZo base-view and web-view injectors
 * under one component type.
 */
public abstract class ShoppingEventContracts implements HasShoppingEventInjector, GeneratedComponentManager, ShoppingEventRecommendInjector, ValraZoBaseViewInjector, ValraZoWebViewInjector {
}
