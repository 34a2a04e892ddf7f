package kr.co.dralero.valrazo.presentation.search;

/**
 * Component contract that RequestCorrectActivityBase casts to when injecting the activity's
 * members.
 */
public abstract interface RequestCorrectActivityComponent {
  void inject(RequestCorrectActivity activity);
}
