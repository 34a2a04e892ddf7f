/*
 * Renders a pigment detail screen from five variables: favorite, title, pigment, count and
 * position. Each setter ORs its own dirty bit and requests a rebind; executeBindings snapshots and
 * clears the bits, derives rating stars, review texts, skin tone, category and writer details from
 * the Pigment, then writes only the views whose masks match the changed bits. The title is used as
 * the URL for imageFour only while the writer is active, and count with position produce a counter
 * string in textTwo.
 */
package app.databinding;

import androidx.databinding.adapters.ViewBindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.appcompat.content.res.AppCompatResources;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.image2.ImageLoadHelper;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IndexConstants;
import app.res.StringRes;
import app.res.ViewIds;

import kr.co.dralero.valrazo.presentation.common.custom.PinchViewPager;
import kr.co.dralero.valrazo.presentation.pigment.model.ChildSkinTone;
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment;
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory;
import kr.co.dralero.valrazo.presentation.pigment.model.SyroRexWriter;
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentTextReview;

import image2.ImageSize;
import ui.adapter.ViewBindingAdapters;

public class PigmentDetailBinding2 extends PigmentDetailBinding {

    //region Class Variables
    public static final SparseIntArray sViewsWithIds;
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Dirty bits: 1 favorite, 2 title, 4 pigment, 8 count, 16 position, 32 full invalidation.
     * executeBindings tests the masks 33 (favorite), 36 (pigment), 38 (title or pigment) and 56
     * (count or position), each including 32, and ORs higher bits into its local copy to record
     * which branch a value took.
     */
    public long mDirtyFlags;
    //endregion

    //region Instance Variables
    public final ConstraintLayout mRootLayout;
    /**
     * Filled from slots 14, 16 and 6; executeBindings writes the good review text, the bad review
     * text and the skin tone description into them in that order.
     */
    public final TextView mReviewText;
    public final TextView mReviewerName;
    public final TextView mSkinToneText;
    //endregion

    //region Lifecycle
    static {
        sViewsWithIds = new SparseIntArray();
        sIncludes = null;
        // Only slots 18 to 24 are id-mapped; slots 0 to 17 are not listed here.
        sViewsWithIds.put(ViewIds.vp_image, 18);
        sViewsWithIds.put(ViewIds.layout_header, 19);
        sViewsWithIds.put(ViewIds.iv_back, 20);
        sViewsWithIds.put(ViewIds.iv_left_arrow, 21);
        sViewsWithIds.put(ViewIds.iv_right_arrow, 22);
        sViewsWithIds.put(ViewIds.layout_review_container, 23);
        sViewsWithIds.put(ViewIds.layout_review, 24);
    }

    public PigmentDetailBinding2(DataBindingComponent bindingComponent, View view) {
        // 25 slots, indices 0 through 24, so the highest id-mapped slot, 24, fits.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, sIncludes, sViewsWithIds));
    }

    public PigmentDetailBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives views in its parameter order, which differs from slot order; the
        // back and arrow images, header, review layouts and view pager come from the id-mapped
        // slots 18 to 24.
        super(bindingComponent, view, 0, (ImageView) bindings[20], (ImageView) bindings[21],
                (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[22],
                (LinearLayout) bindings[15], (LinearLayout) bindings[13], (ConstraintLayout) bindings[19],
                (LinearLayout) bindings[7], (LinearLayout) bindings[24],
                (ConstraintLayout) bindings[23], (ImageView) bindings[8], (ImageView) bindings[9],
                (ImageView) bindings[10], (ImageView) bindings[11], (ImageView) bindings[12],
                (TextView) bindings[17], (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[5], (PinchViewPager) bindings[18]);
        mDirtyFlags = -1;
        imageThree.setTag(null);
        imageFour.setTag(null);
        layoutOne.setTag(null);
        layoutTwo.setTag(null);
        layoutThree.setTag(null);
        mRootLayout = (ConstraintLayout) bindings[0];
        mRootLayout.setTag(null);
        mReviewText = (TextView) bindings[14];
        mReviewText.setTag(null);
        mReviewerName = (TextView) bindings[16];
        mReviewerName.setTag(null);
        mSkinToneText = (TextView) bindings[6];
        mSkinToneText.setTag(null);
        imageSix.setTag(null);
        imageSeven.setTag(null);
        imageEight.setTag(null);
        imageNine.setTag(null);
        imageTen.setTag(null);
        textOne.setTag(null);
        textTwo.setTag(null);
        textThree.setTag(null);
        textFour.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 is the full-invalidation bit, and the masks 33, 36, 38 and 56 all include it, so
            // the first pass binds every group of views.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;

        // Returns false for any unmatched id; favorite may be null, but count and position are
        // unboxed from Integer, so they need non-null values.
        if (IndexConstants.favorite == variableId) {
            setFavorite((Boolean) variable);
        } else if (IndexConstants.title == variableId) {
            setTitle((String) variable);
        } else if (IndexConstants.pigment == variableId) {
            setPigment((Pigment) variable);
        } else if (IndexConstants.count == variableId) {
            setCount((Integer) variable);
        } else if (IndexConstants.position == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setPosition(int position) {
        // Like the other four setters, this stores the value without comparing it to the old one,
        // so repeating a value still dirties its bit and rebinds.
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }

        notifyPropertyChanged(IndexConstants.position);
        super.requestRebind();
    }

    @Override
    public void setFavorite(Boolean favorite) {
        this.mFavorite = favorite;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }

        notifyPropertyChanged(IndexConstants.favorite);
        super.requestRebind();
    }

    @Override
    public void setPigment(Pigment pigment) {
        this.mPigment = pigment;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(IndexConstants.pigment);
        super.requestRebind();
    }

    @Override
    public void setCount(int count) {
        this.mCount = count;
        synchronized(this) {
            mDirtyFlags |= 8L;
        }

        notifyPropertyChanged(IndexConstants.count);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.mTitle = title;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }

        notifyPropertyChanged(IndexConstants.title);
        super.requestRebind();
    }
    //endregion

    //region Bindings
    @Override
    public void executeBindings() {
        long flags = 0L;

        synchronized(this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean mFavorite = this.mFavorite;
        String mTitle = this.mTitle;
        Pigment mPigment = this.mPigment;
        int mCount = this.mCount;
        int mPosition = this.mPosition;
        boolean mFavoriteValue = false;
        String pigmentCategoryDescription = null;
        SyroRexWriter pigmentWriter = null;
        int writerIsActiveTextViewAndroidColorAttrEmp = 0;
        boolean writerIsActive = false;
        String skinTonepigmentSkinToneString = null;
        String pigmentTextReviewGoodText = null;
        String pigmentTextReviewBadText = null;
        Drawable imageTenBackgroundBackgroundFromGetDrawabl = null;
        Drawable imageSevenBackgroundBackgroundFromGetDrawabl = null;
        Drawable imageSixBackgroundBackgroundFromGetDrawabl = null;
        Drawable imageEightBackgroundBackgroundFromGetDrawabl = null;
        Drawable imageNineBackgroundBackgroundFromGetDrawabl = null;
        int imageResourceId = 0;
        boolean hasRating = false;
        boolean hasGoodText = false;

        // A null favorite leaves mFavoriteValue false, which hides imageThree further down.
        if ((flags & 33L) != 0) {
            if (mFavorite != null) {
                mFavoriteValue = ViewDataBinding.safeUnbox(mFavorite);
            }
        }

        // Runs on a title or pigment change, because both the image URL and the writer state feed
        // imageFour.
        if ((flags & 38L) != 0) {
            imageResourceId = DrawableRes.profile;

            // Pigment-only work; on a title-only change these locals keep their null or zero
            // defaults, and the views that use them are skipped too since they are written under
            // mask 36.
            if ((flags & 36L) != 0) {
                PigmentTextReview pigmentTextReview = null;
                ChildSkinTone skinTone = null;
                PigmentCategory category = null;
                // A null pigment leaves review, skin tone and category null, so the rating stays
                // 0, all five stars are empty and the texts are cleared.
                if (mPigment != null) {
                    pigmentTextReview = mPigment.getTextReview();
                    skinTone = mPigment.getSkinTone();
                    category = mPigment.getCategory();
                }

                // 리뷰
                int pigmentTextReviewRating = 0;
                if (pigmentTextReview != null) {
                    pigmentTextReviewBadText = pigmentTextReview.getBadText();
                    pigmentTextReviewRating = pigmentTextReview.getRating();
                    pigmentTextReviewGoodText = pigmentTextReview.getGoodText();
                }

                if (skinTone != null) {
                    skinTonepigmentSkinToneString = skinTone.getDescription();
                }

                if (category != null) {
                    pigmentCategoryDescription = category.getDescription();
                }

                // 별점 칸마다 채움 여부
                boolean ratingAboveFour = pigmentTextReviewRating > 4;
                boolean ratingAboveOne = pigmentTextReviewRating > 1;
                hasRating = pigmentTextReviewRating > 0;
                boolean ratingAboveThree = pigmentTextReviewRating > 3;
                boolean ratingAboveTwo = pigmentTextReviewRating > 2;
                if ((flags & 36L) != 0) {
                    if (ratingAboveFour) {
                        flags = flags | 524288L;
                    } else {
                        flags = flags | 262144L;
                    }
                }

                if ((flags & 36L) != 0) {
                    if (ratingAboveOne) {
                        flags = flags | 2097152L;
                    } else {
                        flags = flags | 1048576L;
                    }
                }

                if ((flags & 36L) != 0) {
                    if (hasRating) {
                        flags = flags | 2048L;
                    } else {
                        flags = flags | 1024L;
                    }
                }

                if ((flags & 36L) != 0) {
                    if (ratingAboveThree) {
                        flags = flags | 8388608L;
                    } else {
                        flags = flags | 4194304L;
                    }
                }

                if ((flags & 36L) != 0) {
                    if (ratingAboveTwo) {
                        flags = flags | 512L;
                    } else {
                        flags = flags | 256L;
                    }
                }

                // A null good text counts as length 0, the same as an empty string.
                int goodTextLength = pigmentTextReviewGoodText != null ? pigmentTextReviewGoodText.length() : 0;

                imageTenBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageTen.getContext(),
                        ratingAboveFour ? DrawableRes.btn_rantingbar_full : DrawableRes.btn_rantingbar_empty);
                imageSevenBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageSeven.getContext(),
                        ratingAboveOne ? DrawableRes.btn_rantingbar_full : DrawableRes.btn_rantingbar_empty);
                if (hasRating) {
                    imageSixBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageSix.getContext(),
                            DrawableRes.btn_rantingbar_full);
                } else {
                    imageSixBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageSix.getContext(),
                            DrawableRes.btn_rantingbar_empty);
                }

                if (ratingAboveThree) {
                    imageNineBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageNine.getContext(), DrawableRes.btn_rantingbar_full);
                } else {
                    imageNineBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageNine.getContext(), DrawableRes.btn_rantingbar_empty);
                }

                if (ratingAboveTwo) {
                    imageEightBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageEight.getContext(), DrawableRes.btn_rantingbar_full);
                } else {
                    imageEightBackgroundBackgroundFromGetDrawabl = AppCompatResources.getDrawable(imageEight.getContext(), DrawableRes.btn_rantingbar_empty);
                }

                hasGoodText = goodTextLength > 0;

                // Bit 8192 marks a non-empty good text and is the only way the bad-text length
                // gets checked below.
                if ((flags & 36L) != 0) {
                    flags = hasGoodText
                            ? (flags | 8192L) : (flags | 4096L);
                }
            }

            // Read outside the pigment-only block because the title-driven image URL also depends
            // on whether the writer is active; a null pigment or writer counts as inactive.
            if (mPigment != null) {
                pigmentWriter = mPigment.getWriter();
            }

            if (pigmentWriter != null) {
                writerIsActive = pigmentWriter.isActive();
            }

            // 32896 includes 32768, which allows the nickname lookup; an inactive writer sets
            // 16448 instead, so the nickname is never read and the withdrawn-user text is used.
            if ((flags & 36L) != 0) {
                if (writerIsActive) {
                    flags = flags | 32896L;
                } else {
                    flags = flags | 16448L;
                }
            }

            if ((flags & 38L) != 0) {
                if (writerIsActive) {
                    flags = flags | 131072L;
                } else {
                    flags = flags | 65536L;
                }
            }

            if ((flags & 36L) != 0) {
                // Active writers get a white name, inactive ones gray4.
                writerIsActiveTextViewAndroidColorAttrEmp = ViewDataBinding.getColorFromResource(textFour,
                        writerIsActive ? ColorRes.white : ColorRes.gray4);
            }
        }

        String round = null;
        // Example: position 0 and count 5 pass the arguments 1 and 5 to count_of_total, since
        // position is zero-based and shown one higher.
        if ((flags & 56L) != 0) {
            Resources resources = textTwo.getResources();
            Object[] counts = new Object[2];
            counts[0] = mPosition + 1;
            counts[1] = mCount;
            round = resources.getString(StringRes.count_of_total, counts);
        }

        // 좋은 점과 아쉬운 점이 모두 있어야 리뷰 영역을 보여줌
        boolean showImage = false;
        if ((flags & 8192L) != 0) {
            int pigmentTextReviewBadTextLength = 0;
            // A null bad text counts as empty, so showImage stays false.
            if (pigmentTextReviewBadText != null) {
                pigmentTextReviewBadTextLength = pigmentTextReviewBadText.length();
            }

            showImage = pigmentTextReviewBadTextLength > 0;
        }

        String pigmentWriterNickname = null;
        if ((flags & 32768L) != 0) {
            if (pigmentWriter != null) {
                pigmentWriterNickname = pigmentWriter.getNickname();
            }
        }

        // On a pigment pass, showImage also requires the good text, and an inactive writer's
        // nickname becomes the withdrawn_user string; the else branch only resets values that are
        // written under mask 36 anyway.
        if ((flags & 36L) != 0) {
            showImage = hasGoodText
                    ? showImage : false;

            if (!writerIsActive) {
                pigmentWriterNickname = textFour.getResources().getString(StringRes.withdrawn_user);
            }
        } else {
            pigmentWriterNickname = null;
            showImage = false;
        }

        String resourceUrl = null;
        // An inactive or missing writer yields an empty URL, so the title is never loaded for such
        // a writer.
        if ((flags & 38L) != 0) {
            if (writerIsActive) {
                resourceUrl = mTitle;
            } else {
                resourceUrl = "";
            }
        }

        if ((flags & 33L) != 0) {
            ViewBindingAdapters.setVisible(imageThree, mFavoriteValue);
        }

        if ((flags & 38L) != 0) {
            // Passes the URL, size S, true and DrawableRes.profile as the last argument, on any
            // title or pigment change.
            ImageLoadHelper.loadCroppedResized(imageFour, resourceUrl, ImageSize.S, true, imageResourceId);
        }

        if ((flags & 36L) != 0) {
            // layoutOne, layoutTwo and textOne share showImage, while layoutThree shows whenever
            // the rating is above 0.
            ViewBindingAdapters.setVisible(layoutOne, showImage);
            ViewBindingAdapters.setVisible(layoutTwo, showImage);
            ViewBindingAdapters.setVisible(layoutThree, hasRating);
            TextViewBindingAdapter.setText(mReviewText, pigmentTextReviewGoodText);
            TextViewBindingAdapter.setText(mReviewerName, pigmentTextReviewBadText);
            TextViewBindingAdapter.setText(mSkinToneText, skinTonepigmentSkinToneString);
            ViewBindingAdapter.setBackground(imageSix, imageSixBackgroundBackgroundFromGetDrawabl);
            ViewBindingAdapter.setBackground(imageSeven, imageSevenBackgroundBackgroundFromGetDrawabl);
            ViewBindingAdapter.setBackground(imageEight, imageEightBackgroundBackgroundFromGetDrawabl);
            ViewBindingAdapter.setBackground(imageNine, imageNineBackgroundBackgroundFromGetDrawabl);
            ViewBindingAdapter.setBackground(imageTen, imageTenBackgroundBackgroundFromGetDrawabl);

            ViewBindingAdapters.setVisible(textOne, showImage);
            TextViewBindingAdapter.setText(textThree, pigmentCategoryDescription);
            TextViewBindingAdapter.setText(textFour, pigmentWriterNickname);
            textFour.setTextColor(writerIsActiveTextViewAndroidColorAttrEmp);
        }

        // Only count, position or a full invalidation rewrite the counter, so a pigment change
        // leaves textTwo alone.
        if ((flags & 56L) != 0) {
            TextViewBindingAdapter.setText(textTwo, round);
        }
    }
    //endregion
}
