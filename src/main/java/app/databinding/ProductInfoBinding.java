/*
 * Exposes the product info layout: three constraint layouts, two image views and fourteen text
 * views, bound to a single RecommendProductEntity variable named option. setOption is abstract,
 * and getOption returns the stored mOption field. There is no inflate or bind method, so instances
 * come only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.makeup2.RecommendProductEntity;

public abstract class ProductInfoBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Public, so a direct write changes what getOption returns without passing through setOption.
   */
  public RecommendProductEntity mOption;

  public final ConstraintLayout layoutOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final TextView textFive;

  public final TextView textSix;

  public final TextView textSeven;

  public final TextView textEight;

  public final TextView textNine;

  public final TextView textTen;

  public final TextView textEleven;

  public final TextView textTwelve;

  public final TextView textThirteen;

  public final TextView textFourteen;

  /**
   * Fourteen TextView parameters in a row make positional mistakes easy; each must line up with
   * its matching field.
   */
  public ProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutOne, ConstraintLayout layoutTwo, ConstraintLayout layoutThree,
      ImageView imageOne, ImageView imageTwo, TextView textOne, TextView textTwo, TextView textThree,
      TextView textFour, TextView textFive, TextView textSix, TextView textSeven, TextView textEight,
      TextView textNine, TextView textTen, TextView textEleven, TextView textTwelve,
      TextView textThirteen, TextView textFourteen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.textEleven = textEleven;
    this.textTwelve = textTwelve;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
  }

  public abstract void setOption(RecommendProductEntity option);

  /**
   * Returns null until a value is stored.
   */
  public RecommendProductEntity getOption() {
    return mOption;
  }
}
