/*
 * Adapts a provider-factory boundary object to WebViewProvider. Feature names pass straight
 * through, while the converter comes back as a typed proxy over the handler the delegate returns.
 */
package app.webkit;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.compat.CompatUtils;

public class WebViewProviderAdapter implements WebViewProvider {
	/**
	 * Public and not final, so callers can swap the delegate after construction.
	 */
	public WebViewProviderFactoryBoundaryInterface delegate;

	public WebViewProviderAdapter(WebViewProviderFactoryBoundaryInterface webViewProviderFactoryBoundaryInterface) {
		this.delegate = webViewProviderFactoryBoundaryInterface;
	}

	@Override
	public String[] getSupportedFeatures() {
		return this.delegate.getSupportedFeatures();
	}

	@Override
	public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
		// Returns null when the delegate gives a null handler. Otherwise each call builds a new
		// proxy.
		return (WebkitToCompatConverterBoundaryInterface) CompatUtils.newProxy(WebkitToCompatConverterBoundaryInterface.class, this.delegate.getWebkitToCompatConverter());
	}
}
