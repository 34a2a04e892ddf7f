package kr.co.dralero.valrazo.application;

import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.android.components.ViewComponent;
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventInjector;
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapperInjector;
import kr.co.dralero.valrazo.presentation.view.ValraZoWebViewInjector;

/**
 * Combines the shopping-event recommend injector with the ValraZo base-view and web-view injectors
 * under one component type.
 */
public abstract class ShoppingEventContracts implements ViewComponent, GeneratedComponent, ShoppingEventInjector, CustomToolbarWrapperInjector, ValraZoWebViewInjector {
}
