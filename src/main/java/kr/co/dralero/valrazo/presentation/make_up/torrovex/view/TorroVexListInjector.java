package kr.co.dralero.valrazo.presentation.make_up.torrovex.view;

/**
 * Hilt_TorroVexProductFragment.inject casts the generated component to this type.
 */
public interface TorroVexListInjector {
  void injectTorroVexProductFragment(TorroVexProductFragment fragment);
}
