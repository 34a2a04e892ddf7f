package app.webkit;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

/**
 * A WebSettings seen through the provider's boundary interface (from SettingsAdapter.wrapSettings).
 * The interface may be null when the provider had no handler for the settings.
 */
public class WebSettingsAdapter {
	public final WebSettingsBoundaryInterface boundaryInterface;

	public WebSettingsAdapter(WebSettingsBoundaryInterface boundaryInterface) {
		this.boundaryInterface = boundaryInterface;
	}
}
