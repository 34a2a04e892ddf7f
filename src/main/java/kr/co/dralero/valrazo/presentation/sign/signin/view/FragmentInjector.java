/*
 * Declares one method, injectFragment, which takes a single Fragment argument.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view;

import androidx.fragment.app.Fragment;

public interface FragmentInjector {
  void injectFragment(Fragment fragment);
}
