/*
 * Wraps platform WebSettings for the compat layer. The converter turns the settings into an
 * invocation handler, and that handler is proxied as a WebSettingsBoundaryInterface.
 */
package app.webkit;

import android.webkit.WebSettings;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import app.compat.CompatUtils;

public class SettingsAdapter {
	/**
	 * Supplied by the caller and used on every wrapSettings call.
	 */
	public final WebkitToCompatConverterBoundaryInterface converter;

	public SettingsAdapter(WebkitToCompatConverterBoundaryInterface webkitToCompatConverterBoundaryInterface) {
		this.converter = webkitToCompatConverterBoundaryInterface;
	}

	public WebSettingsAdapter wrapSettings(WebSettings webSettings) {
		// If convertSettings returns null, newProxy returns null, and WebSettingsAdapter is built
		// around null.
		return new WebSettingsAdapter(
				(WebSettingsBoundaryInterface) CompatUtils.newProxy(WebSettingsBoundaryInterface.class,
						this.converter.convertSettings(webSettings)));
	}
}
