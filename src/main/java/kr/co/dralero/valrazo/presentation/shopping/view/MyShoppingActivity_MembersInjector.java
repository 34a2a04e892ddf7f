package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.SplashIntentFactory;
import app.navigation.CouponBoxIntentFactory;
import app.navigation.FavoriteBrandIntentFactory;
import app.navigation.PhotoIntentFactory;
import app.navigation.NotificationNavigator;
import app.navigation.ListNavigator;
import app.navigation.ReportNavigator;
import app.navigation.ExpertIntentFactory;

/**
 * Eight static setters, one per intent factory field of MyShoppingActivity. Each writes only its
 * own field, so call order does not matter. No argument is checked for null, and a null is stored
 * as is. Each method is named inject<Field>, as the generated component calls it.
 */
public abstract class MyShoppingActivity_MembersInjector {
    public static void injectCartIntentFactory(MyShoppingActivity myShoppingActivity, SplashIntentFactory cartIntentFactory) {
        myShoppingActivity.cartIntentFactory = cartIntentFactory;
    }

    public static void injectCouponBoxIntentFactory(MyShoppingActivity myShoppingActivity, CouponBoxIntentFactory couponBoxIntentFactory) {
        myShoppingActivity.couponBoxIntentFactory = couponBoxIntentFactory;
    }

    public static void injectFavoriteBrandIntentFactory(MyShoppingActivity myShoppingActivity, FavoriteBrandIntentFactory favoriteBrandIntentFactory) {
        myShoppingActivity.favoriteBrandIntentFactory = favoriteBrandIntentFactory;
    }

    public static void injectOrderCatalogIntentFactory(MyShoppingActivity myShoppingActivity, PhotoIntentFactory orderCatalogIntentFactory) {
        myShoppingActivity.orderCatalogIntentFactory = orderCatalogIntentFactory;
    }

    public static void injectPointListIntentFactory(MyShoppingActivity myShoppingActivity, NotificationNavigator pointListIntentFactory) {
        myShoppingActivity.pointListIntentFactory = pointListIntentFactory;
    }

    public static void injectProductDetailIntentFactory(MyShoppingActivity myShoppingActivity, ListNavigator productDetailIntentFactory) {
        myShoppingActivity.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectProductHistoryIntentFactory(MyShoppingActivity myShoppingActivity, ReportNavigator productHistoryIntentFactory) {
        myShoppingActivity.productHistoryIntentFactory = productHistoryIntentFactory;
    }

    public static void injectWishListIntentFactory(MyShoppingActivity myShoppingActivity, ExpertIntentFactory wishListIntentFactory) {
        myShoppingActivity.wishListIntentFactory = wishListIntentFactory;
    }
}
