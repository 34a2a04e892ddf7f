package adapter;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

/**
 * Binding adapter for an ImageView's tint: IngredientSafetyBinding tints its icons with a resolved
 * color (a color int, not a resource id).
 */
public final class ImageTintAdapter {
    private ImageTintAdapter() {
    }

    public static void setImageTint(ImageView view, int color) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color));
    }
}
