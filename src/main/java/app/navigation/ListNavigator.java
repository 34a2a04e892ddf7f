/*
 * Declares three methods that return an Intent for a list picked by int listId, by listName, or by
 * int type plus product details, each taking a Context and three optional arguments, and a
 * Companion whose static helpers fill omitted arguments before calling them. Every helper throws
 * if marker is non-null and otherwise forwards context and the list key unchanged.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ListNavigator {

    // Each helper substitutes the default value for every argument whose bit is set in mask.
    abstract class Companion {

        /**
         * Bits 4 and 8 of mask replace productType and productId with null, and bit 16 replaces
         * isMine with false; bits 1 and 2 are never read. For example, mask 24 keeps productType,
         * nulls productId and sets isMine to false.
         */
        public static Intent openTypedList(ListNavigator listNavigator, Context context, int type, String productType, String productId, boolean isMine, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            return listNavigator.openTypedList(context, type, (mask & 4) != 0 ? null : productType, (mask & 8) != 0 ? null : productId, (mask & 16) != 0 ? false : isMine);
        }

        /**
         * Same masking as openTypedList, applied to position, source and fromAlertGuide; mask 4
         * nulls only position.
         */
        public static Intent openIdList(ListNavigator listNavigator, Context context, int listId, Integer position, String source, boolean fromAlertGuide, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            return listNavigator.openIdList(context, listId, (mask & 4) != 0 ? null : position, (mask & 8) != 0 ? null : source, (mask & 16) != 0 ? false : fromAlertGuide);
        }

        public static Intent openNamedList(ListNavigator listNavigator, Context context, String listName, Integer position, String source, boolean fromAlertGuide, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            return listNavigator.openNamedList(context, listName, (mask & 4) != 0 ? null : position, (mask & 8) != 0 ? null : source, (mask & 16) != 0 ? false : fromAlertGuide);
        }
    }

    public abstract Intent openIdList(
            Context ctx,
            int listId,
            Integer position,
            String source,
            boolean fromAlertGuide);

    public abstract Intent openNamedList(
            Context ctx,
            String listName,
            Integer position,
            String source,
            boolean fromAlertGuide);

    public abstract Intent openTypedList(
            Context ctx,
            int type,
            String productType,
            String productId,
            boolean isMine);
}
