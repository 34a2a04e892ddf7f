package kr.co.dralero.valrazo.presentation.startermission;

/**
 * The home web activity's Hilt base casts its component to this type when it injects.
 */
public interface StarterMissionHomeWebActivityInjector {
    void injectStarterMissionHomeWebActivity(StarterMissionHomeWebActivity starterMissionHomeWebActivity);
}
