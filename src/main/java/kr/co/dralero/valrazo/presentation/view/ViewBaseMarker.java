/*
 * Empty abstract class: it has no fields or methods.
 */
package kr.co.dralero.valrazo.presentation.view;

public abstract class ViewBaseMarker {
}
