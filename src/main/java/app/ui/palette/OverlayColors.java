/*
 * Singleton of translucent black and white overlay colors built with Compose's Color from hex ARGB
 * literals.
 */
package app.ui.palette;

import androidx.compose.ui.graphics.ColorKt;

public final class OverlayColors {

    public final long getOverlay1() {
        return overlay1;
    }

    public final long getOverlay5() {
        return overlay5;
    }

    public static final OverlayColors INSTANCE = new OverlayColors();

    /**
     * Alpha 0x66 is 102 of 255, about 40% black; the L suffix on the 0xB3 and 0x99 literals makes
     * them longs, where as ints they would be negative.
     */
    private static final long overlay1 = ColorKt.Color(0x66000000);
    private static final long overlay2 = ColorKt.Color(0xB3000000L);
    private static final long overlay3 = ColorKt.Color(0x1A000000);
    private static final long overlay4 = ColorKt.Color(0xB3FFFFFFL);
    private static final long overlay5 = ColorKt.Color(0x99FFFFFFL);
}
