/*
 * Shared singleton on/off flag that starts true; disable() turns it off for every injected user,
 * and nothing here turns it back on.
 */
package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class DefaultToggleState implements ToggleState {
    public boolean enabled = true;

    @Inject
    public DefaultToggleState() {
    }

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void disable() {
        enabled = false;
    }
}
