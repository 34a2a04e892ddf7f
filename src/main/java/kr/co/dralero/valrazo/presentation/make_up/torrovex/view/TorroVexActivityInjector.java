package kr.co.dralero.valrazo.presentation.make_up.torrovex.view;

/**
 * Implemented by the activity component; BaseTorroVexActivity casts its generated component to it.
 */
public interface TorroVexActivityInjector {
    void injectTorroVexActivity(TorroVexActivity torroVexActivity);
}
