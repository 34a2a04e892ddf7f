/*
 * Callback that receives the clicked Prize together with an Integer type, which may be null.
 */
package kr.co.dralero.valrazo.presentation.event.view;

import app.event.content.Prize;

public interface EventItemListener {

  void onItemClick(Prize prize, Integer type);
}
