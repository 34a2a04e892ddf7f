/*
 * Declares the single method that the list activity's component uses for member injection.
 */
package kr.co.dralero.valrazo.presentation.startermission;

public interface StarterMissionListWebActivityInjector {
    void injectStarterMissionListWebActivity(StarterMissionListWebActivity starterMissionListWebActivity);
}
