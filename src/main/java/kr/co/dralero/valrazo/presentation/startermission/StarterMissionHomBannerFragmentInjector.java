/*
 * Declares the one entry point that the fragment's component uses to fill the fragment's injected
 * members.
 */
package kr.co.dralero.valrazo.presentation.startermission;

public interface StarterMissionHomBannerFragmentInjector {
    void injectStarterMissionHomBannerFragment(StarterMissionHomBannerFragment starterMissionHomBannerFragment);
}
