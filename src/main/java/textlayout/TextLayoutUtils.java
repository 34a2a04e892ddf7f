/*
 * Finds, within a text Layout, the character range of words that a caller-supplied matcher accepts
 * against a rectangle. findLineRange picks the first and last lines the rectangle touches. It then
 * calls findOffsetInLine forward from the top line and backward from the bottom line, moving
 * inward until each finds a match. findOffsetInLine loads per-character left and right edges for
 * one line and tries its direction runs in turn, delegating to findOffsetForward or
 * findOffsetBackward. These binary-search the rectangle's edge within the run and then test word
 * by word. The two offsets found are passed through the word boundary index before being returned.
 */
package textlayout;

import android.graphics.RectF;
import android.text.Layout;

import kotlin.collections.o_2;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.c_2;
import kotlin.ranges.f_2;

import wordboundary.RtlWordBoundaryIndex;
import wordboundary.WordBoundaryIndex;
import wordboundary.WordBoundaryIndexFactory;

public abstract class TextLayoutUtils {

    /**
     * Callers pass a character offset and the line's start offset. The array holds two floats per
     * character, left edge at the even slot, so offset 7 with start 4 reads index 6.
     */
    public static final float getLineLeft(int line, int firstLine, float[] positions) {
        return positions[(line - firstLine) * 2];
    }

    /**
     * The right edge sits in the odd slot after the left one, so offset 7 with start 4 reads index
     * 7.
     */
    public static final float getLineRight(int line, int firstLine, float[] positions) {
        return positions[((line - firstLine) * 2) + 1];
    }

    public static final boolean overlapsHorizontally(RectF aabb, float leftLineBoundary, float rightLineBoundary) {
        return rightLineBoundary >= aabb.left && leftLineBoundary <= aabb.right;
    }

    /**
     * Returns the start and end offsets of the segments inside aabb that the matcher accepts,
     * or null when none is found.
     */
    public static final int[] findLineRange(GetCommerceUseCase positions, Layout layout, AdEventQuestion runsInfo, RectF aabb,
                                           int lineBreakIterator0Direction, Function2 matcher) {
        // Direction 1 selects the RTL boundary index built with RTL data; any other value uses the
        // factory with LTR data.
        WordBoundaryIndex iterator = lineBreakIterator0Direction == 1
                ? new RtlWordBoundaryIndex(positions.getBoundaryData(), positions.getRtlBoundaryData())
                : WordBoundaryIndexFactory.of(positions.getBoundaryData(), positions.getLtrBoundaryData());

        // If the rectangle's top lies below the bottom of the line it hits, that line is not
        // covered and is skipped. Past the last line, there is nothing to match.
        int startLine = layout.getLineForVertical((int) aabb.top);
        if (aabb.top > positions.getLineBottom(startLine)) {
            startLine++;
            // When the bumped start line is past the last line, the rectangle lies below all text.
            if (startLine >= positions.getLineCount()) {
                return null;
            }
        }

        int endLine = layout.getLineForVertical((int) aabb.bottom);
        // The rectangle lies wholly above the first line, so nothing can match.
        if (endLine == 0 && aabb.bottom < positions.getLineTop(0)) {
            return null;
        }

        int startOffset = findOffsetInLine(positions, layout, runsInfo, startLine, aabb, iterator, matcher, true);
        // Moves down line by line until a forward match is found, never past endLine.
        while (startOffset == -1 && startLine < endLine) {
            startLine++;
            startOffset = findOffsetInLine(positions, layout, runsInfo, startLine, aabb, iterator, matcher, true);
        }
        if (startOffset == -1) {
            return null;
        }

        // The end is searched backward and moves up toward startLine. If even startLine yields
        // nothing in this direction, the result is null.
        int endOffset = findOffsetInLine(positions, layout, runsInfo, endLine, aabb, iterator, matcher, false);
        while (endOffset == -1 && startLine < endLine) {
            endLine--;
            endOffset = findOffsetInLine(positions, layout, runsInfo, endLine, aabb, iterator, matcher, false);
        }
        if (endOffset == -1) {
            return null;
        }

        // The lookups start one character inside each found offset, so the boundaries come from
        // within the matched words rather than from their outer edges.
        int startIndex = iterator.start(startOffset + 1);
        int endIndex = iterator.end(endOffset - 1);
        return new int[]{startIndex, endIndex};
    }

    public static final int findOffsetInLine(GetCommerceUseCase positions, Layout layout, AdEventQuestion runsInfo,
                                              int line, RectF aabb, WordBoundaryIndex iterator,
                                              Function2 matcher, boolean searchForward) {
        int lineTop = layout.getLineTop(line);
        int lineBottom = layout.getLineBottom(line);
        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);

        // An empty line has no characters to test; returning here also avoids a zero-length
        // position array.
        if (lineStart == lineEnd) {
            return -1;
        }

        // Two floats per character: a line spanning offsets 10 to 14 needs 8 slots.
        float[] tmpPositions = new float[(lineEnd - lineStart) * 2];
        positions.fillPositions(line, tmpPositions);

        c_2 range;
        AdEventQuestion.Run[] runArray =
                runsInfo.getRuns(line);
        // Runs are visited first to last when searching forward, last to first otherwise
        if (searchForward) {
            range = o_2.P(runArray);
        } else {
            range = f_2.s(
                    o_2.S(runArray),
                    0
            );
        }
        // The loop below visits iBegin, then iBegin + iInc, and so on until it reaches iEnd,
        // inclusive.
        int iBegin = range.e();
        int iEnd = range.f();
        int iInc = range.h();

        // When the step cannot reach iEnd from iBegin, no run is visited.
        if (!((iInc > 0 && iBegin <= iEnd) || (iInc < 0 && iEnd <= iBegin))) {
            return -1;
        }

        int iRun = iBegin;
        while (true) {
            AdEventQuestion.Run run = runArray[iRun];

            // In an RTL run the visual left edge belongs to its last character and the right edge
            // to its first; LTR is the reverse.
            float runLineLeft = run.isRtl()
                    ? getLineLeft(run.getEnd() - 1, lineStart, tmpPositions)
                    : getLineLeft(run.getStart(), lineStart, tmpPositions);
            float runLineRight = run.isRtl()
                    ? getLineRight(run.getStart(), lineStart, tmpPositions)
                    : getLineRight(run.getEnd() - 1, lineStart, tmpPositions);

            int charOffset = searchForward
                    ? findOffsetForward(
                    run, aabb, lineStart, lineTop, lineBottom,
                    runLineLeft, runLineRight, tmpPositions, iterator, matcher)
                    : findOffsetBackward(
                    run, aabb, lineStart, lineTop, lineBottom,
                    runLineLeft, runLineRight, tmpPositions, iterator, matcher);

            // The first run that yields a non-negative offset decides the result; later runs are
            // not tried.
            if (charOffset >= 0) {
                return charOffset;
            }

            // Equality is checked before stepping, so iEnd itself is visited and the loop then
            // stops.
            if (iRun == iEnd) {
                return -1;
            }

            iRun += iInc;
        }
    }

    /**
     * Returns the start offset of the first word, from the rectangle's leading edge onward within
     * this run, that the matcher accepts, or -1.
     */
    public static final int findOffsetForward(AdEventQuestion.Run run, RectF aabb,
                                               int lineStart, int lineTop, int lineBottom,
                                               float runLineLeft, float runLineRight, float[] positions,
                                               WordBoundaryIndex iterator, Function2 matcher) {
        if (!overlapsHorizontally(aabb, runLineLeft, runLineRight)) {
            return -1;
        }

        int iChar;
        // When the rectangle already covers the run's leading edge (left for LTR, right for RTL),
        // the search starts at the run's first character.
        if ((!run.isRtl() && aabb.left <= runLineLeft) || (run.isRtl() && aabb.right >= runLineRight)) {
            iChar = run.getStart();
        } else {
            // Binary search for the character at the rectangle's leading edge
            int iChar1 = run.getStart();
            int iChar2 = run.getEnd();
            // This keeps iChar1 < iChar2 until they are adjacent. For LTR lefts 0, 10, 20, 30 on
            // chars 0..3 and aabb.left 15, mid 2 (20 > 15) sets iChar2 = 2, then mid 1 (10 ≤ 15)
            // sets iChar1 = 1, giving iChar = 1.
            while (iChar2 - iChar1 > 1) {
                int iCharMid = (iChar2 + iChar1) / 2;
                float midLineLeft = getLineLeft(iCharMid, lineStart, positions);
                if ((!run.isRtl() && midLineLeft > aabb.left) || (run.isRtl() && midLineLeft < aabb.right)) {
                    iChar2 = iCharMid;
                } else {
                    iChar1 = iCharMid;
                }
            }
            iChar = run.isRtl() ? iChar2 : iChar1;
        }

        int wordEndBoundary = iterator.end(iChar);
        // A result of -1 from the boundary index means no word end exists there, so there is no
        // match.
        if (wordEndBoundary != -1) {
            int wordStartBoundary = iterator.start(wordEndBoundary);
            if (wordStartBoundary < run.getEnd()) {
                int wordStart = f_2.d(wordStartBoundary, run.getStart());
                int wordEnd = f_2.i(wordEndBoundary, run.getEnd());
                // The box spans the line's full height; only its left and right are rewritten for
                // each candidate word.
                RectF tmpAabb = new RectF(0, lineTop, 0, lineBottom);

                while (true) {
                    tmpAabb.left = run.isRtl()
                            ? getLineLeft(wordEnd - 1, lineStart, positions)
                            : getLineLeft(wordStart, lineStart, positions);
                    tmpAabb.right = run.isRtl()
                            ? getLineRight(wordStart, lineStart, positions)
                            : getLineRight(wordEnd - 1, lineStart, positions);

                    // The matcher receives the word's box first and the target rectangle second,
                    // and must return a Boolean.
                    if(((Boolean) matcher.invoke(tmpAabb, aabb))) {
                        return wordStart;
                    }

                    // The next candidate start comes from iterator.previous. The search ends on -1
                    // or once that start reaches the run's end.
                    int wordNextStart = iterator.previous(wordStart);
                    if (wordNextStart == -1 || wordNextStart >= run.getEnd()) {
                        return -1;
                    }

                    wordEnd = f_2.i(iterator.end(wordNextStart), run.getEnd());
                    wordStart = wordNextStart;
                }
            }
        }
        return -1;
    }

    /**
     * Mirror of findOffsetForward: works from the rectangle's trailing edge and returns the end
     * offset of the first accepted word, or -1.
     */
    public static final int findOffsetBackward(AdEventQuestion.Run run, RectF aabb,
                                                int lineStart, int lineTop, int lineBottom,
                                                float runLineLeft, float runLineRight, float[] positions,
                                                WordBoundaryIndex iterator, Function2 matcher) {
        if (!overlapsHorizontally(aabb, runLineLeft, runLineRight)) {
            return -1;
        }

        int iChar;
        // When the rectangle covers the run's trailing edge (right for LTR, left for RTL), the
        // search starts at the run's last character.
        if ((!run.isRtl() && aabb.right >= runLineRight) || (run.isRtl() && aabb.left <= runLineLeft)) {
            iChar = run.getEnd() - 1;
        } else {
            // Binary search for the character at the rectangle's trailing edge
            int iChar1 = run.getStart();
            int iChar2 = run.getEnd();
            // Same halving as the forward search, but compared against aabb.right for LTR and
            // aabb.left for RTL.
            while (iChar2 - iChar1 > 1) {
                int iCharMid = (iChar2 + iChar1) / 2;
                float midLineLeft = getLineLeft(iCharMid, lineStart, positions);
                if ((!run.isRtl() && midLineLeft > aabb.right) || (run.isRtl() && midLineLeft < aabb.left)) {
                    iChar2 = iCharMid;
                } else {
                    iChar1 = iCharMid;
                }
            }
            iChar = run.isRtl() ? iChar2 : iChar1;
        }

        // The lookup is made from just after the found character, so that character's own word is
        // included.
        int searchOffset = iChar + 1;
        int wordStartBoundary = iterator.start(searchOffset);
        if (wordStartBoundary != -1) {
            int wordEndBoundary = iterator.end(wordStartBoundary);
            // The word must end after the run starts; otherwise it lies wholly before this run.
            if (wordEndBoundary > run.getStart()) {
                int wordStart = f_2.d(wordStartBoundary, run.getStart());
                int wordEnd = f_2.i(wordEndBoundary, run.getEnd());
                RectF tmpAabb = new RectF(0, lineTop, 0, lineBottom);

                while (true) {
                    tmpAabb.left = run.isRtl()
                            ? getLineLeft(wordEnd - 1, lineStart, positions)
                            : getLineLeft(wordStart, lineStart, positions);
                    tmpAabb.right = run.isRtl()
                            ? getLineRight(wordStart, lineStart, positions)
                            : getLineRight(wordEnd - 1, lineStart, positions);

                    // An accepted word yields its end offset, the counterpart of wordStart in the
                    // forward search.
                    if(((Boolean) matcher.invoke(tmpAabb, aabb))) {
                        return wordEnd;
                    }

                    // The next candidate end comes from iterator.next. The search stops on -1 or
                    // once that end is at or before the run's start.
                    int wordNextEnd = iterator.next(wordEnd);
                    if (wordNextEnd == -1 || wordNextEnd <= run.getStart()) {
                        return -1;
                    }

                    wordStart = f_2.d(iterator.start(wordNextEnd), run.getStart());
                    wordEnd = wordNextEnd;
                }
            }
        }
        return -1;
    }
}
