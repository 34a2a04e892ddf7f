/*
 * Declares one method that returns an Intent from a Context, two booleans, an initial keyword and
 * a ContentType, plus a Companion helper that fills omitted arguments and a two-value ContentType
 * enum. The helper forwards context unchanged and, for bits 2, 4, 8 and 16 of mask, substitutes
 * false, false, null and ContentType.Text.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public interface SearchNavigator {

    abstract class Companion {

        // Substitutes the default value for every argument whose bit is set in mask.
        public static Intent openSearch(SearchNavigator searchNavigator, Context context, boolean isVoiceRecognitionShown, boolean isTrendKeywordShown, String initialKeyword, ContentType contentType, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // Example: mask 18 gives isVoiceRecognitionShown false and contentType Text, while
            // isTrendKeywordShown and initialKeyword pass through; a non-null marker throws before
            // this call.
            return searchNavigator.openSearch(context, (mask & 2) != 0 ? false : isVoiceRecognitionShown, (mask & 4) != 0 ? false : isTrendKeywordShown, (mask & 8) != 0 ? null : initialKeyword, (mask & 16) != 0 ? ContentType.Text : contentType);
        }
    }

    public abstract Intent openSearch(
            Context ctx, boolean isVoiceRecognitionShown, boolean isTrendKeywordShown, String initialKeyword, ContentType contentType);

    enum ContentType {
        Text,
        Ingredient;

        /**
         * Built once when the enum class initializes, from values() in declaration order, so
         * getEntries returns the same list on each call with Text before Ingredient.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }
}
