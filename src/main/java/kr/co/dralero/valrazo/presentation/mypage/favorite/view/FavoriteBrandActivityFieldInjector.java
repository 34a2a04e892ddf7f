/*
 * One static setter that stores the given BrandIntentFactory2 in a FavoriteBrandActivity's
 * createBrandIntent field, unchecked, so null is stored as null.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import app.navigation.BrandIntentFactory2;

public abstract class FavoriteBrandActivityFieldInjector {
    public static void injectMember(FavoriteBrandActivity favoriteBrandActivity, BrandIntentFactory2 brandIntentFactory2) {
        favoriteBrandActivity.createBrandIntent = brandIntentFactory2;
    }
}
