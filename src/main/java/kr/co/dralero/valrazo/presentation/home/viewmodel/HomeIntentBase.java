/*
 * Abstract UiAction type with no members; subclasses inherit no state or behavior from it.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiAction;

public abstract class HomeIntentBase implements UiAction {
}
