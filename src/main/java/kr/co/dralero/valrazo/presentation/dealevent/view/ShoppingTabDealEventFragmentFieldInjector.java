/*
 * Static setters, one per field of ShoppingTabDealEventFragment: overlayController,
 * shareLinkWithIdAndStrings, internalLinkManager, locationProvider, intentLinkFactory and
 * toggleState. Each only assigns its argument to the matching field, with no null check, so a null
 * is kept as given. The methods share no state and can run in any order.
 */
package kr.co.dralero.valrazo.presentation.dealevent.view;

public abstract class ShoppingTabDealEventFragmentFieldInjector {
  
  public static void injectOverlayController(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, app.overlay2.OverlayController overlayController) {
    instance.overlayController = overlayController;
  }
  
  public static void injectShareLinkWithIdAndStrings(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, app.share.ShareLinkWithIdAndStrings shareLinkWithIdAndStrings) {
    instance.shareLinkWithIdAndStrings = shareLinkWithIdAndStrings;
  }
  
  public static void injectInternalLinkManager(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, kr.co.dralero.valrazo.presentation.link.InternalLinkManager internalLinkManager) {
    instance.internalLinkManager = internalLinkManager;
  }
  
  public static void injectLocationProvider(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, kr.co.dralero.valrazo.presentation.location.LocationProvider locationProvider) {
    instance.locationProvider = locationProvider;
  }
  
  public static void injectIntentLinkFactory(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, app.share.IntentLinkFactory intentLinkFactory) {
    instance.intentLinkFactory = intentLinkFactory;
  }
  
  /**
   * toggleState comes from the firstpurchasedeal package rather than dealevent, so changing
   * ToggleState affects this fragment as well.
   */
  public static void injectToggleState(kr.co.dralero.valrazo.presentation.dealevent.view.ShoppingTabDealEventFragment instance, kr.co.dralero.valrazo.presentation.firstpurchasedeal.ToggleState toggleState) {
    instance.toggleState = toggleState;
  }
}
