package kr.co.dralero.valrazo.presentation.firstpurchasedeal;

/**
 * Starts enabled, and disable() only ever sets the field to false.
 */
public final class DefaultToggleState implements ToggleState {
    public boolean enabled = true;

    @Override
    public boolean getEnabled() {
        return enabled;
    }

    @Override
    public void disable() {
        enabled = false;
    }
}
