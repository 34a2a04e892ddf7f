/*
 * Static setters that store dependencies straight into a FavoriteProductFolderLeafListFragment
 * without checks: the ListNavigator goes into createProductDetailIntent and the UserEditor into
 * userDao.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import app.dao.UserEditor;

import app.navigation.ListNavigator;

public abstract class FavoriteProductFolderLeafListFragmentFieldInjector {
    public static void injectLeafListMember(FavoriteProductFolderLeafListFragment leafListFragment, ListNavigator listNavigator) {
        leafListFragment.createProductDetailIntent = listNavigator;
    }

    public static void injectLeafListDispatcher(FavoriteProductFolderLeafListFragment leafListFragment, UserEditor userDao) {
        leafListFragment.userDao = userDao;
    }
}
