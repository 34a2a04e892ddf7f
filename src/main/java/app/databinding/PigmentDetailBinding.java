/*
 * Exposes the pigment detail layout: ten image views, four linear layouts, two constraint layouts,
 * four text views and a PinchViewPager, plus five bound variables. The Pigment, title, count,
 * favorite flag and position each enter through an abstract setter. None has a getter, so they are
 * read back through the public m-fields. There is no inflate or bind method, so instances come
 * only from a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kr.co.dralero.valrazo.presentation.common.custom.PinchViewPager;
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment;

public abstract class PigmentDetailBinding extends androidx.databinding.ViewDataBinding {
  public Pigment mPigment;

  public String mTitle;

  /**
   * mCount and mPosition are primitive ints that read 0 until set, while mFavorite is a boxed
   * Boolean and can be null.
   */
  public int mCount;

  public Boolean mFavorite;

  public int mPosition;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final ImageView imageThree;

  public final ImageView imageFour;

  public final ImageView imageFive;

  public final LinearLayout layoutOne;

  public final LinearLayout layoutTwo;

  public final ConstraintLayout constraintOne;

  public final LinearLayout layoutThree;

  public final LinearLayout layoutFour;

  public final ConstraintLayout constraintTwo;

  public final ImageView imageSix;

  public final ImageView imageSeven;

  public final ImageView imageEight;

  public final ImageView imageNine;

  public final ImageView imageTen;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public final TextView textFour;

  public final PinchViewPager pager;

  /**
   * The parameter order interleaves types: imageOne to imageFive, then the layouts, then imageSix
   * to imageTen. Keep it exact, as swapping same-typed arguments compiles without error.
   */
  public PigmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour,
      ImageView imageFive, LinearLayout layoutOne, LinearLayout layoutTwo,
      ConstraintLayout constraintOne, LinearLayout layoutThree, LinearLayout layoutFour,
      ConstraintLayout constraintTwo, ImageView imageSix, ImageView imageSeven,
      ImageView imageEight, ImageView imageNine, ImageView imageTen, TextView textOne,
      TextView textTwo, TextView textThree, TextView textFour, PinchViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.imageFour = imageFour;
    this.imageFive = imageFive;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.constraintOne = constraintOne;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.constraintTwo = constraintTwo;
    this.imageSix = imageSix;
    this.imageSeven = imageSeven;
    this.imageEight = imageEight;
    this.imageNine = imageNine;
    this.imageTen = imageTen;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.pager = pager;
  }

  /**
   * With separate setters, the subclass can see the title and the pigment set in any order, with
   * either still null at first.
   */
  public abstract void setPigment(Pigment pigment);

  public abstract void setTitle(String title);

  public abstract void setCount(int count);

  public abstract void setFavorite(Boolean favorite);

  public abstract void setPosition(int position);
}
