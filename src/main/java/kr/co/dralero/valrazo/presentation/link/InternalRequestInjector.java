package kr.co.dralero.valrazo.presentation.link;

/**
 * HiltInternalRequestActivity.inject casts the generated component to this type.
 */
public interface InternalRequestInjector {
  void injectInternalRequestActivity(InternalRequestActivity activity);
}
