/*
 * Base binding with two icon/label pairs and a third label, plus three String variables and a
 * Boolean selected flag. The text variables are protected with public getters, while the flag is a
 * public field. All four setters are abstract and left to the concrete binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding
        extends ViewDataBinding {
    public final ImageView firstIcon;
    public final TextView firstLabel;
    public final ImageView secondIcon;
    public final TextView secondLabel;
    public final TextView thirdLabel;
    /**
     * Null until assigned; getFirstText returns it as stored, and the same holds for secondText
     * and thirdText.
     */
    protected String firstText;
    protected String secondText;
    protected String thirdText;
    /**
     * Public and boxed, so it can be null; unlike the text variables it has no getter.
     */
    public Boolean mSelected;

    public ImageTextItemBinding(Object paramObject, View paramView, int paramInt, ImageView paramImageView1, TextView paramTextView1, ImageView paramImageView2, TextView paramTextView2, TextView paramTextView3) {
        super(paramObject, paramView, paramInt);
        this.firstIcon = paramImageView1;
        this.firstLabel = paramTextView1;
        this.secondIcon = paramImageView2;
        this.secondLabel = paramTextView2;
        this.thirdLabel = paramTextView3;
    }

    public String getFirstText() {
        return firstText;
    }

    public String getSecondText() {
        return secondText;
    }

    public String getThirdText() {
        return thirdText;
    }

    public abstract void setFirstText(String paramString);

    public abstract void setSecondText(String paramString);

    public abstract void setSelected(Boolean paramBoolean);

    public abstract void setThirdText(String paramString);
}
