package app.webkit;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

/**
 * What the app reads from the WebView provider's support-library factory: the features it supports
 * and the converter that turns framework web objects into their boundary counterparts.
 */
public interface WebViewProvider {
	String[] getSupportedFeatures();

	WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter();
}
