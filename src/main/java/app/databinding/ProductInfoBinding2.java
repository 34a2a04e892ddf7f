/*
 * Holds one MaterialButton, three ImageViews and four TextViews of a product info layout, with no
 * variables and no inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.ViewDataBinding;

public abstract class ProductInfoBinding2 extends ViewDataBinding {
    public final MaterialButton button;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;

    /**
     * Each numbered field takes the argument of the same type in order, so imageView2 becomes
     * image2 and textView4 becomes text4; the button comes before all images and texts.
     */
    public ProductInfoBinding2(Object obj, View view, int i, MaterialButton materialButton, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i);
        this.button = materialButton;
        this.image1 = imageView;
        this.image2 = imageView2;
        this.image3 = imageView3;
        this.text1 = textView;
        this.text2 = textView2;
        this.text3 = textView3;
        this.text4 = textView4;
    }

}
