/*
 * Marker interface for home UI events, extending UiIntent; its nested event PreLoadIcon carries no
 * data.
 */
package kr.co.dralero.valrazo.presentation.home.viewmodel;

import app.bridge.UiIntent;

public interface HomeUiEvent extends UiIntent {

    final class PreLoadIcon implements HomeUiEvent {
        public static final PreLoadIcon INSTANCE = new PreLoadIcon();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any PreLoadIcon counts as equal, not only INSTANCE, and the constant hashCode keeps
            // such equal objects hashing alike.
            if (!(other instanceof PreLoadIcon)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1670978124;
        }

        @Override
        public String toString() {
            return "PreLoadIcon";
        }
    }
}
