package kr.co.dralero.valrazo.presentation.gallery.view

import androidx.viewpager.widget.ViewPager

/**
 * Page listener of PhotoEditActivity's pager. The page dots follow the pager through their own
 * listener (CirclePageIndicator.setViewPager), so nothing else reacts to a page change here.
 */
class PageChangeListener : ViewPager.SimpleOnPageChangeListener()
