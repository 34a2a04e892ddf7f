package kr.co.dralero.valrazo.presentation.view;

/**
 * The toolbar's Hilt base casts its component to this type to inject itself.
 */
public interface CustomToolbarWrapperInjector {
    void injectToolbar(CustomToolbarWrapper customToolbarWrapper);
}
