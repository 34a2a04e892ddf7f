/*
 * A static helper that stores the given factory in the fragment's createAwardProductListIntent
 * field. It does no null check and overwrites any earlier value.
 */
package kr.co.dralero.valrazo.presentation.award.view;

import app.navigation.AwardProductListIntentFactory;

public abstract class AnnualAwardFragmentMembersInjector {
    public static void injectMembers(AnnualAwardFragment instance, AwardProductListIntentFactory createAwardProductListIntent) {
        instance.createAwardProductListIntent = createAwardProductListIntent;
    }
}
