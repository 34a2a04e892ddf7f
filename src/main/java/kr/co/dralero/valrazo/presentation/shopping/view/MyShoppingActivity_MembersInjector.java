package kr.co.dralero.valrazo.presentation.shopping.view;

import app.navigation.CartIntentFactory;
import app.navigation.CouponBoxIntentFactory;
import app.navigation.FavoriteBrandIntentFactory;
import navigation.OrderCatalogIntentFactory;
import navigation.PointListIntentFactory;
import app.navigation.ProductDetailIntentFactory;
import navigation.ProductHistoryIntentFactory;
import navigation.WishListIntentFactory;

/**
 * Eight static setters, one per intent factory field of MyShoppingActivity. Each writes only its
 * own field, so call order does not matter. No argument is checked for null, and a null is stored
 * as is. The method letters carry no meaning; the parameter type names the field.
 */
public abstract class MyShoppingActivity_MembersInjector {
    public static void injectO(MyShoppingActivity myShoppingActivity, CartIntentFactory cartIntentFactory) {
        myShoppingActivity.cartIntentFactory = cartIntentFactory;
    }

    public static void injectQ1(MyShoppingActivity myShoppingActivity, CouponBoxIntentFactory couponBoxIntentFactory) {
        myShoppingActivity.couponBoxIntentFactory = couponBoxIntentFactory;
    }

    public static void injectV(MyShoppingActivity myShoppingActivity, FavoriteBrandIntentFactory favoriteBrandIntentFactory) {
        myShoppingActivity.favoriteBrandIntentFactory = favoriteBrandIntentFactory;
    }

    public static void injectR(MyShoppingActivity myShoppingActivity, OrderCatalogIntentFactory orderCatalogIntentFactory) {
        myShoppingActivity.orderCatalogIntentFactory = orderCatalogIntentFactory;
    }

    public static void injectP(MyShoppingActivity myShoppingActivity, PointListIntentFactory pointListIntentFactory) {
        myShoppingActivity.pointListIntentFactory = pointListIntentFactory;
    }

    public static void injectT(MyShoppingActivity myShoppingActivity, ProductDetailIntentFactory productDetailIntentFactory) {
        myShoppingActivity.productDetailIntentFactory = productDetailIntentFactory;
    }

    public static void injectS(MyShoppingActivity myShoppingActivity, ProductHistoryIntentFactory productHistoryIntentFactory) {
        myShoppingActivity.productHistoryIntentFactory = productHistoryIntentFactory;
    }

    public static void injectU(MyShoppingActivity myShoppingActivity, WishListIntentFactory wishListIntentFactory) {
        myShoppingActivity.wishListIntentFactory = wishListIntentFactory;
    }
}
