/*
 * Extends SpanEntry with a getBounds method that returns a Rect.
 */
package app.span;

import android.graphics.Rect;

public interface BoundedSpanEntry extends SpanEntry {
    Rect getBounds();
}
