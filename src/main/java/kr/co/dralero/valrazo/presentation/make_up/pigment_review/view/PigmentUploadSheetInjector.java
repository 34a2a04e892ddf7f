/*
 * HiltPigmentUploadBottomSheet casts its component to this to inject a PointCheckBottomDialog.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view;

public interface PigmentUploadSheetInjector {
    void inject(PointCheckBottomDialog dialog);
}
