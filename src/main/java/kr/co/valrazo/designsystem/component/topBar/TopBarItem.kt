/*
 * Defines the closed set of items a top bar can hold: titles, actions and a plain text action.
 * Each subclass only stores display data and click callbacks. Presets such as DropdownTitle,
 * AlarmAction or BackButton fix the icon and pass the remaining arguments to their base class.
 */
package kr.co.valrazo.designsystem.component.topBar

import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import kr.co.dralero.valrazo.R

/**
 * The direct subtypes are Title, Action and TextAction. The nested abstract classes are not
 * sealed, so a when over Title or Action needs an else branch.
 */
sealed class TopBarItem {

    abstract class Title : TopBarItem() {
        class TextTitle(val title: String) : Title()

        class SubtitleTitle(val title: String, val subTitle: String) : Title()

        class SimpleTitle(val title: String) : Title()
        class EmptyTitle : Title()

        /**
         * icon is a drawable resource id; DropdownTitle presets the down-arrow drawable.
         */
        abstract class IconTitle(
            val title: String,
            val icon: Int,
            val onTitleClick: () -> Unit
        ) : TopBarItem.Title()

        class DropdownTitle(title: String, onTitleClick: () -> Unit) :
            TopBarItem.Title.IconTitle(title, R.drawable.arrow_down, onTitleClick)

        /**
         * As a data class, its equals compares hintText and both lambdas, and lambdas compare by
         * identity. Two instances built with fresh lambdas are therefore unequal.
         */
        data class SearchTitle(
            val hintText: String,
            val onSearchClick: () -> Unit,
            val onSearchIconClick: () -> Unit,
        ) : TopBarItem.Title()
    }


    abstract class Action : TopBarItem() {
        /**
         * title may be null, and description defaults to an empty string in the subclasses. Here
         * icon is a drawable resource id, unlike IconButton, which takes an HdsIcon.
         */
        abstract class TitledIconAction(
            val icon: Int, val title: String?, val description: String, val onClick: () -> Unit
        ) : Action()

        class ShoppingBagAction(
            title: String?,
            description: String = "",
            onClickRightIcon: () -> Unit
        ) : TitledIconAction(R.drawable.shoppingbag, title, description, onClickRightIcon)

        class AlarmAction(
            title: String?,
            description: String = "",
            onClickRightIcon: () -> Unit
        ) : TitledIconAction(R.drawable.alarm, title, description, onClickRightIcon)
    }

    /**
     * Declared beside Action but extends it, so any check for Action also matches every
     * IconButton. It is open, and the eight nested presets each fix one general icon.
     */
    open class IconButton(
        val icon: HdsIcon.GeneralIcon,
        val description: String = "",
        val onClick: () -> Unit
    ) : Action() {

        class HomeButton(description: String = "", onClick: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.HomeInactive, description, onClick)

        class BackButton(description: String = "", onBack: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.Left, description, onBack)

        class SearchButton(description: String = "", onSearch: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.Search, description, onSearch)

        class ShoppingBagButton(description: String = "", onShoppingBag: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.Shoppingbag, description, onShoppingBag)

        class GridButton(description: String = "", onClick: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.GridActive, description, onClick)

        class CloseButton(description: String = "", onClick: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.Close, description, onClick)

        class ShareButton(description: String = "", onShare: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.Share, description, onShare)

        class InfoButton(description: String = "", onInfo: () -> Unit) :
            IconButton(HdsIcon.GeneralIcon.QuestionMarkLine, description, onInfo)
    }

    /**
     * Extends TopBarItem directly, so it matches neither a Title check nor an Action check.
     */
    class TextAction(
        val text: String, val onClickRightButton: () -> Unit
    ) : TopBarItem()
}
