/*
 * Declares an Intent builder taking a score grade, two optional indices and a ranking flag, plus a
 * static helper that defaults the last three from mask bits.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

public interface ReviewWriteIntentFactory {
    Intent createIntent(Context context, int scoreGrade, Integer productIndex, Integer rankingIndex, boolean recentRanking);

    public abstract class ReviewWriteIntentDefaults {

        // Applies the default for each argument whose bit is set in defaultMask.
        public static Intent createIntent$default(ReviewWriteIntentFactory reviewWriteIntentFactory, Context context, int scoreGrade, Integer productIndex, Integer rankingIndex, boolean recentRanking, int defaultMask, Object marker) {
            // A non-null marker throws here before any argument is replaced.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: invoke");
            }
            // scoreGrade (bit 2) is never defaulted; mask 28 forwards (scoreGrade, null, null,
            // false) and mask 16 changes only recentRanking.
            if ((defaultMask & 4) != 0) {
                productIndex = null;
            }
            if ((defaultMask & 8) != 0) {
                rankingIndex = null;
            }
            if ((defaultMask & 16) != 0) {
                recentRanking = false;
            }
            return reviewWriteIntentFactory.createIntent(context, scoreGrade, productIndex, rankingIndex, recentRanking);
        }
    }
}
