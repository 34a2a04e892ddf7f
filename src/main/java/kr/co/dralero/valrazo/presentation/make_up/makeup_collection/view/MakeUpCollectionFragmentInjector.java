package kr.co.dralero.valrazo.presentation.make_up.makeup_collection.view;

/**
 * Hilt_MakeupCollectionFragment.inject casts the generated component to this type.
 */
public interface MakeUpCollectionFragmentInjector {
  void injectMakeupCollectionFragment(MakeupCollectionFragment fragment);
}
