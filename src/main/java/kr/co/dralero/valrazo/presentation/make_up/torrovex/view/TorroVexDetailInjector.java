package kr.co.dralero.valrazo.presentation.make_up.torrovex.view;

/**
 * Hilt_TorroVexInfoFragment.inject casts the generated component to this type.
 */
public interface TorroVexDetailInjector {
  void injectTorroVexInfoFragment(TorroVexInfoFragment fragment);
}
