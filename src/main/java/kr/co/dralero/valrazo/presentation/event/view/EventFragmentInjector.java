/*
 * Hilt_EventFragment.inject() casts its component to this and hands over the fragment.
 */
package kr.co.dralero.valrazo.presentation.event.view;

public interface EventFragmentInjector {
    void injectEventFragment(EventFragment fragment);
}
