/*
 * Subclass of RecipientChipInput that adds no behavior. Its single (Context, AttributeSet)
 * constructor is the one that layout inflation calls.
 */
package kr.co.dralero.valrazo.presentation.search;

import android.content.Context;
import android.util.AttributeSet;

import recipient.RecipientChipInput;

public class SRCHCustomRecipientEditTextView extends RecipientChipInput {
    public SRCHCustomRecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
