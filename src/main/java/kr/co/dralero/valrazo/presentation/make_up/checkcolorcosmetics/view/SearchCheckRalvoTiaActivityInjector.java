/*
 * SearchCheckRalvoTiaActivityBase.inject() casts its generated component to this interface to
 * inject the activity.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view;

public interface SearchCheckRalvoTiaActivityInjector {
  void injectSearchCheckRalvoTiaActivity(
      SearchCheckRalvoTiaActivity searchCheckRalvoTiaActivity);
}
