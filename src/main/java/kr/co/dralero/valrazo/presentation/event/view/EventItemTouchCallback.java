/*
 * Two callbacks, select and release, each given the banner layout, item view, position and
 * EventDto.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import android.view.View;
import android.view.ViewGroup;

import app.event.content.EventDto;

public interface EventItemTouchCallback {
    void onItemSelected(ViewGroup bannerLayout, View itemView, int position, EventDto item);
    void onItemReleased(ViewGroup bannerLayout, View itemView, int position, EventDto item);
}
