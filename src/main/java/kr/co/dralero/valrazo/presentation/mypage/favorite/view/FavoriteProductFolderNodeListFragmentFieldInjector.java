/*
 * One static setter that stores the given UserEditor in a FavoriteProductFolderNodeListFragment's
 * userDao field, with no null check.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view;

import app.dao.UserEditor;

public abstract class FavoriteProductFolderNodeListFragmentFieldInjector {
    public static void injectNodeListDispatcher(FavoriteProductFolderNodeListFragment nodeListFragment, UserEditor userDao) {
        nodeListFragment.userDao = userDao;
    }
}
