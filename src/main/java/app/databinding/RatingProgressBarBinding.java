/*
 * Abstract data binding for one score row of the review summary, declaring five variables: a
 * score, two flags and two counts. Each has a plain getter over a protected field and an abstract
 * setter that the concrete subclass implements to update the views. No views are exposed as
 * fields. Inflation passes a null binding component to inflateInternal with
 * layout_rating_progressbar.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

/**
 * Abstract binding of layout_rating_progressbar (one score row of the review summary: the score, and
 * the share of reviews that gave it). Variables as ProductReviewRatingBinding sets them.
 */
public abstract class RatingProgressBarBinding extends ViewDataBinding {
    /**
     * All five fields hold Java defaults (0 or false) until their setters run, and the getters
     * return them unchanged.
     */
    protected int score;

    protected boolean equal;

    protected boolean has;

    protected int firstCount;

    protected int secondCount;

    public RatingProgressBarBinding(Object paramObject, View paramView, int paramInt) {
        super(paramObject, paramView, paramInt);
    }

    public int getScore() {
        return score;
    }

    public boolean getEqual() {
        return equal;
    }

    public boolean getHas() {
        return has;
    }

    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public abstract void setScore(int score);

    public abstract void setEqual(boolean equal);

    public abstract void setHas(boolean has);

    public abstract void setFirstCount(int firstCount);

    public abstract void setSecondCount(int secondCount);

    /**
     * The only inflate overload; its null component means no DataBindingComponent is passed on.
     */
    public static RatingProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (RatingProgressBarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layout_rating_progressbar, root, attachToRoot, null);
    }
}
