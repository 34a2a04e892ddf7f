/*
 * Keeps no list of chips: every query re-reads the BoundedSpanEntry spans of the text, so the text
 * is the state, apart from the one selected chip and the entry just picked from the drop-down. A
 * drop-down pick passes through convertSelectionToString, which remembers the entry, and then
 * replaceText, which turns it into a chip through addChip. Delete at the end of the text and taps
 * on chips go either to the chip listener or to removeChip, and typedTextStart marks where the
 * chips end and typing begins.
 */
package recipient;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.span.BoundedSpanEntry;
import app.span.ImageEntrySpan;

/**
 * Text field that turns chosen entries into chips. Each chip is an ImageEntrySpan over the entry's
 * display name, followed by the separator ", "; the text after the last chip is what the user is
 * typing. Entries picked from the drop-down, or passed to addChip, become chips unless the
 * ChipAddListener rejects them.
 */
public class RecipientChipInput extends MultiAutoCompleteTextView {

    public interface ChipListener {
        void onChipDelete(View v, BoundedSpanEntry chip);

        void onChipSelected(View v, BoundedSpanEntry selectedChip);

        void onDataChanged();
    }

    public interface ChipAddListener {
        /**
         * Returns true when the entry must not become a chip.
         */
        boolean shouldAddChip(View chipView, RecipientEntry addedItem);

        /**
         * pos is the number of chips already in the text, which is the index the rejected chip
         * would have taken.
         */
        void onChipAddRejected(int pos, RecipientEntry addedItem);
    }

    private static final String SEPARATOR = ", ";

    /**
     * Only isChipLimitReached reads this limit.
     */
    private int chipLimitSize = Integer.MAX_VALUE;
    /**
     * When true, tapping an invalid chip turns it back into typed text instead of selecting it.
     */
    private boolean invalidChipEditable = true;
    /**
     * When false, performFiltering skips the superclass, so typing shows no suggestions.
     */
    private boolean filterEnabled = true;
    private int sExcessTopPaddingExtra = 0;
    private ChipListener chipListener;
    private ChipAddListener chipAddListener;
    /**
     * The one chip drawn as selected, or null; selectChip and clearSelectedChip keep the span's
     * selected flag and this field in step.
     */
    private BoundedSpanEntry selectedChip;
    /**
     * Set by convertSelectionToString and read once, then cleared, by replaceText.
     */
    private RecipientEntry pendingSelection;

    public RecipientChipInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getChipLimitSize() {
        return chipLimitSize;
    }

    public void setChipLimitSize(int size) {
        this.chipLimitSize = size;
    }

    public void setIsInvalidChipEditable(boolean editable) {
        this.invalidChipEditable = editable;
    }

    public boolean isFilterEnabled() {
        return filterEnabled;
    }

    public void setFilterEnabled(boolean enabled) {
        this.filterEnabled = enabled;
    }

    public int getsExcessTopPaddingExtra() {
        return sExcessTopPaddingExtra;
    }

    public void setsExcessTopPaddingExtra(int extra) {
        this.sExcessTopPaddingExtra = extra;
    }

    public void setChipListener(ChipListener listener) {
        this.chipListener = listener;
    }

    public void setChipAddListener(ChipAddListener listener) {
        this.chipAddListener = listener;
    }

    /**
     * The chips in the text, left to right.
     */
    public BoundedSpanEntry[] getChips() {
        final Editable text = getText();
        // Sorting by start offset makes the result follow the text, whatever order the spans were
        // added in.
        BoundedSpanEntry[] chips = text.getSpans(0, text.length(), BoundedSpanEntry.class);
        Arrays.sort(chips, new Comparator<BoundedSpanEntry>() {
            @Override
            public int compare(BoundedSpanEntry a, BoundedSpanEntry b) {
                return Integer.compare(text.getSpanStart(a), text.getSpanStart(b));
            }
        });
        return chips;
    }

    /**
     * The entries of the chips in the text, left to right.
     */
    public List<RecipientEntry> getChosenRecipients() {
        List<RecipientEntry> entries = new ArrayList<>();
        for (BoundedSpanEntry chip : getChips()) {
            entries.add(chip.getEntry());
        }
        return entries;
    }

    public boolean isChipLimitReached() {
        // With the default limit of Integer.MAX_VALUE, this stays false.
        return getChips().length >= chipLimitSize;
    }

    /**
     * Makes a chip of the entry in place of the typed text. The add listener may reject it, and
     * then nothing changes. notify tells the chip listener that the data changed.
     */
    public void addChip(RecipientEntry entry, boolean notify) {
        if (chipAddListener != null && chipAddListener.shouldAddChip(this, entry)) {
            chipAddListener.onChipAddRejected(getChips().length, entry);
            return;
        }
        Editable text = getText();
        int start = typedTextStart();
        String name = entry.getDisplayName();
        // Example: for the text "Apple, ros" with a chip over 0..5, start is 7 and the text
        // becomes "Apple, Rose, " with the new span over 7..11, so the separator stays outside the
        // chip.
        text.replace(start, text.length(), name + SEPARATOR);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge out of the chip.
        text.setSpan(new ImageEntrySpan(createChipDrawable(name, entry.isValid()), entry),
                start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Moving the cursor to the end puts the next keystrokes in the typed region.
        setSelection(text.length());
        if (notify && chipListener != null) {
            chipListener.onDataChanged();
        }
    }

    /**
     * Removes the chip of the entry together with its separator.
     */
    public void removeChip(RecipientEntry entry, boolean notify) {
        Editable text = getText();
        for (BoundedSpanEntry chip : getChips()) {
            // Entries are matched by identity, so an equal but separate RecipientEntry object
            // finds no chip.
            if (chip.getEntry() != entry) {
                continue;
            }
            int start = text.getSpanStart(chip);
            int end = text.getSpanEnd(chip);
            // Extends the deletion over the commas and spaces that follow, so no stray separator
            // is left; a chip with none after it deletes only its own text.
            while (end < text.length() && (text.charAt(end) == ',' || text.charAt(end) == ' ')) {
                end++;
            }
            text.removeSpan(chip);
            text.delete(start, end);
            // Clearing the reference keeps a later clearSelectedChip from touching a span that is
            // no longer in the text.
            if (chip == selectedChip) {
                selectedChip = null;
            }
            if (notify && chipListener != null) {
                chipListener.onDataChanged();
            }
            // Only the first chip that holds the entry is removed.
            return;
        }
    }

    public void clearSelectedChip() {
        if (selectedChip != null) {
            selectedChip.setSelected(false);
            selectedChip = null;
            invalidate();
        }
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        if (filterEnabled) {
            super.performFiltering(text, keyCode);
        }
    }

    @Override
    protected CharSequence convertSelectionToString(Object selectedItem) {
        // The picked entry is kept for replaceText, which follows this call.
        pendingSelection = selectedItem instanceof RecipientEntry ? (RecipientEntry) selectedItem : null;
        return super.convertSelectionToString(selectedItem);
    }

    @Override
    protected void replaceText(CharSequence text) {
        // Reading and clearing in one step stops an old pick from turning a later, ordinary
        // replacement into a chip.
        RecipientEntry entry = pendingSelection;
        pendingSelection = null;
        if (entry == null) {
            // No RecipientEntry was picked, so the superclass replaces the current token as usual.
            super.replaceText(text);
            return;
        }
        // Ends the keyboard's composing region before addChip replaces the typed word.
        clearComposingText();
        addChip(entry, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delete with nothing typed after the last chip asks to delete that chip.
        if (keyCode == KeyEvent.KEYCODE_DEL && getSelectionStart() == getSelectionEnd()
                && getSelectionStart() >= getText().length()
                && TextUtils.isEmpty(getText().subSequence(typedTextStart(), getText().length()))) {
            BoundedSpanEntry[] chips = getChips();
            if (chips.length > 0) {
                BoundedSpanEntry last = chips[chips.length - 1];
                // With a chip listener, this method only selects the last chip and hands it over,
                // and it does not remove the chip itself; without a listener, the chip and its
                // separator are deleted here.
                if (chipListener != null) {
                    selectChip(last);
                    chipListener.onChipDelete(this, last);
                } else {
                    removeChip(last.getEntry(), true);
                }
                // Consuming the key stops the superclass from also deleting a separator character.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lifting of the finger is checked; other touch actions go to the superclass
        // unchanged.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            BoundedSpanEntry chip = chipAt(event.getX(), event.getY());
            if (chip != null) {
                if (!chip.getEntry().isValid() && invalidChipEditable) {
                    // An invalid chip goes back to plain typed text so it can be corrected.
                    String value = chip.getValue().toString();
                    removeChip(chip.getEntry(), true);
                    Editable text = getText();
                    // typedTextStart is recomputed after the removal, so the value replaces
                    // whatever was typed after the last remaining chip.
                    text.replace(typedTextStart(), text.length(), value);
                    setSelection(text.length());
                } else {
                    selectChip(chip);
                    if (chipListener != null) {
                        chipListener.onChipSelected(this, chip);
                    }
                }
                // The touch is consumed, so the superclass does not also handle it.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private void selectChip(BoundedSpanEntry chip) {
        clearSelectedChip();
        chip.setSelected(true);
        selectedChip = chip;
        invalidate();
    }

    private BoundedSpanEntry chipAt(float x, float y) {
        // Before the first layout no offset can be computed, so no chip is hit.
        if (getLayout() == null) {
            return null;
        }
        int offset = getOffsetForPosition(x, y);
        for (BoundedSpanEntry chip : getChips()) {
            int start = getText().getSpanStart(chip);
            int end = getText().getSpanEnd(chip);
            // The end is inclusive, so a tap at the offset just after a chip's last character,
            // where its separator begins, still hits that chip.
            if (offset >= start && offset <= end) {
                return chip;
            }
        }
        return null;
    }

    /**
     * Where the typed text begins: after the last chip's separator, or 0 without chips.
     */
    private int typedTextStart() {
        Editable text = getText();
        BoundedSpanEntry[] chips = getChips();
        if (chips.length == 0) {
            return 0;
        }
        int end = text.getSpanEnd(chips[chips.length - 1]);
        // Example: for the text "Apple, Ro" with one chip over 0..5, the loop skips the comma and
        // space at 5 and 6 and returns 7, so "Ro" is the typed text.
        while (end < text.length() && (text.charAt(end) == ',' || text.charAt(end) == ' ')) {
            end++;
        }
        return end;
    }

    /**
     * A rounded chip with the name drawn in the field's text paint; invalid entries are drawn in
     * an outlined style.
     */
    private Drawable createChipDrawable(String name, boolean valid) {
        TextPaint paint = new TextPaint(getPaint());
        // Half the text size pads the name on each side and, split in half again, above and below
        // it.
        float padding = paint.getTextSize() / 2f;
        int width = (int) Math.ceil(paint.measureText(name) + padding * 2);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Example: a text size of 40 gives a padding of 20; a name 100 wide with ascent -37 and
        // descent 10 gives a 140 by 67 bitmap, and the baseline at 10 + 37 = 47 leaves 10 pixels
        // above and below the text.
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + padding);
        // Math.max keeps each side at least 1, because createBitmap rejects a zero width or
        // height, which a text size of zero would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
        background.setColor(0xFFEEEEEE);
        // An invalid entry gets only an outline in the same colour, so its chip is drawn unfilled.
        background.setStyle(valid ? Paint.Style.FILL : Paint.Style.STROKE);
        // A corner radius of half the height rounds the ends fully into a pill.
        canvas.drawRoundRect(new RectF(0, 0, width, height), height / 2f, height / 2f, background);
        paint.setColor(getCurrentTextColor());
        canvas.drawText(name, padding, padding / 2f - metrics.ascent, paint);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // The bounds give the span the bitmap's own pixel size to lay out with.
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }
}
