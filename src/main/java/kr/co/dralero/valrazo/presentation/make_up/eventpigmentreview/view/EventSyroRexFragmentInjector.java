package kr.co.dralero.valrazo.presentation.make_up.eventpigmentreview.view;

/**
 * Injector of MakeupGiveawayActivity, implemented by the activity component (the contracts name
 * it); MakeupGiveawayActivityBase casts generatedComponent() to it.
 */
public interface EventSyroRexFragmentInjector {
    void injectMakeupGiveawayActivity(MakeupGiveawayActivity makeupGiveawayActivity);
}
