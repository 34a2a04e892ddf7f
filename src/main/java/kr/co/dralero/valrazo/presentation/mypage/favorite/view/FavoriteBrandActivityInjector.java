/*
 * Lets a component inject a FavoriteBrandActivity's members; Hilt_FavoriteBrandActivity.inject
 * casts its component to this type.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

public interface FavoriteBrandActivityInjector {
    void injectFavoriteBrandActivity(FavoriteBrandActivity activity);
}
