/*
 * Abstract binding for a review writing form that holds a LinearLayout container, seven EditText
 * fields and a submit Button, plus six variables. Each variable has an abstract setter for a
 * subclass to implement and a public backing field; five of them have a getter here, and
 * mIsEditable has none.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import java.util.List;

public abstract class ReviewWriteFormBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText contentInput;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText priceInput;

  @NonNull
  public final EditText ratingInput;

  @NonNull
  public final EditText tagInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText bodyInput;

  /**
   * These fields hold the values the getters below return; nothing in this class assigns them, so
   * before any assignment the getters return null.
   */
  public String mNickname;

  public CharSequence mTitleText;

  /**
   * mKeywords is a raw List, so element types are not checked.
   */
  public List mKeywords;

  public String mPlaceholder;

  public CharSequence mHintText;

  public boolean mIsEditable;

  public ReviewWriteFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, EditText titleInput, EditText contentInput, EditText nameInput,
      EditText priceInput, EditText ratingInput, EditText tagInput, Button submitButton,
      EditText bodyInput) {
    // The view arguments are stored as given; the @NonNull annotations state that the caller
    // passes every view.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.nameInput = nameInput;
    this.priceInput = priceInput;
    this.ratingInput = ratingInput;
    this.tagInput = tagInput;
    this.submitButton = submitButton;
    this.bodyInput = bodyInput;
  }

  public abstract void setNickname(@Nullable String nickname);

  public abstract void setTitleText(@Nullable CharSequence titleText);

  public abstract void setKeywords(@Nullable List keywords);

  public abstract void setPlaceholder(@Nullable String placeholder);

  public abstract void setHintText(@Nullable CharSequence hintText);

  public abstract void setIsEditable(boolean isEditable);

  @Nullable
  public String getNickname() {
    return mNickname;
  }

  @Nullable
  public CharSequence getTitleText() {
    return mTitleText;
  }

  @Nullable
  public List getKeywords() {
    return mKeywords;
  }

  @Nullable
  public String getPlaceholder() {
    return mPlaceholder;
  }

  @Nullable
  public CharSequence getHintText() {
    return mHintText;
  }
}
