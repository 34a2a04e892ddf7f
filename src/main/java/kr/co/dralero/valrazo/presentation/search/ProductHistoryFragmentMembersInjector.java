/*
 * Static setters that fill ProductHistoryFragment's injected fields: a ListNavigator goes into
 * createProductDetailIntent and a UserEditor goes into userDao.
 */
package kr.co.dralero.valrazo.presentation.search;

import app.dao.UserEditor;

import app.navigation.ListNavigator;

public abstract class ProductHistoryFragmentMembersInjector {
    public static void injectProductDetailIntentFactory(ProductHistoryFragment instance,
            ListNavigator productDetailIntentFactory) {
        instance.createProductDetailIntent = productDetailIntentFactory;
    }

    public static void injectUserEditor(ProductHistoryFragment instance, UserEditor userEditor) {
        instance.userDao = userEditor;
    }
}
