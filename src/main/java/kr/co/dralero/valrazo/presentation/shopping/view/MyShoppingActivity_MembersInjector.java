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
 * as is. The method letters carry no meaning; the parameter type names the field.
 */
public abstract class MyShoppingActivity_MembersInjector {
    public static void injectO(MyShoppingActivity myShoppingActivity, SplashIntentFactory cartIntentFactory) {
        myShoppingActivity.cartIntentFactory = cartIntentFactory;
    }

    public static void injectQ1(MyShoppingActivity myShoppingActivity, CouponBoxIntentFactory couponBoxIntentFactory) {
        myShoppingActivity.couponBoxIntentFactory = couponBoxIntentFactory;
    }

    public static void injectV(MyShoppingActivity myShoppingActivity, FavoriteBrandIntentFactory favoriteBrandIntentFactory) {
        myShoppingActivity.favoriteBrandIntentFactory = favoriteBrandIntentFactory;
    }

    public static void injectR(MyShoppingActivity myShoppingActivity, PhotoIntentFactory orderCatalogIntentFactory) {
        myShoppingActivity.orderCatalogIntentFactory = orderCatalogIntentFactory;
    }

    public static void injectP(MyShoppingActivity myShoppingActivity, NotificationNavigator pointListIntentFactory) {
        myShoppingActivity.pointListIntentFactory = pointListIntentFactory;
    }

    public static void injectT(MyShoppingActivity myShoppingActivity, ListNavigator productDetailIntentFactory) {
        myShoppingActivity.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectS(MyShoppingActivity myShoppingActivity, ReportNavigator productHistoryIntentFactory) {
        myShoppingActivity.productHistoryIntentFactory = productHistoryIntentFactory;
    }

    public static void injectU(MyShoppingActivity myShoppingActivity, ExpertIntentFactory wishListIntentFactory) {
        myShoppingActivity.wishListIntentFactory = wishListIntentFactory;
    }
}
