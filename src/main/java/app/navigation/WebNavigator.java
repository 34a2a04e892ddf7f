/*
 * Declares one method that returns an Intent from a Context, a url, a title, a customReferer, a
 * Bundle of data and a LaunchMode, plus a Companion helper that fills omitted arguments. The
 * helper always forwards context, url and title, and for bits 8, 16 and 32 of mask substitutes
 * null, null and LaunchMode.PAGE.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface WebNavigator {

    enum LaunchMode {
        PAGE(0),
        POPUP(1);

        /**
         * Built once from values(), so getEntries returns PAGE then POPUP as one shared list.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        /**
         * Set per constant by its constructor call, so PAGE holds 0 and POPUP holds 1; getValue
         * reads this field, not ordinal().
         */
        private final int value;

        LaunchMode(int value) {
            this.value = value;
        }

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public final int getValue() {
            return value;
        }
    }

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openWebPage(WebNavigator webNavigator, Context context, String url, String title, String customReferer, Bundle data, LaunchMode launchMode, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Example: mask 40 gives a null customReferer and PAGE while data passes through; a
            // non-null marker throws before this call is reached.
            return webNavigator.openWebPage(context, url, title, (mask & 8) != 0 ? null : customReferer, (mask & 16) != 0 ? null : data, (mask & 32) != 0 ? LaunchMode.PAGE : launchMode);
        }
    }

    public abstract Intent openWebPage(
            Context ctx,
            String url,
            String title,
            String customReferer,
            Bundle data,
            LaunchMode launchMode);
}
