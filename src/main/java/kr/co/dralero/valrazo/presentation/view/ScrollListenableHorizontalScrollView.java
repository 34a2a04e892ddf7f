/*
 * Horizontal scroll view that tracks whether a finger is down and, when a scroll is pending at
 * release, starts a delayed background task. A down event seen in onInterceptTouchEvent clears
 * idle, and an up event in onTouchEvent sets it again and starts the task if scrollPending is
 * true. The task carries lastX and lastY, sleeps 100 ms off the main thread, then runs
 * onPostExecute on the main thread. Each new task cancels the one before it, so only the latest
 * release gets through.
 */
package kr.co.dralero.valrazo.presentation.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import logging.Logger2;

public class ScrollListenableHorizontalScrollView extends HorizontalScrollView {
    public int lastX;
    public int lastY;
    public boolean idle = true;
    public boolean scrollPending = false;
    public DelayedScrollTask scrollTask;

    public interface OnScrollListener {
    }

    public class DelayedScrollTask extends AsyncTask<Integer, Void, Void> {
        public int pendingX;
        public int pendingY;

        public DelayedScrollTask() {
        }

        @Override
        public Void doInBackground(Integer... newScrollPosition) {
            // Index 0 is x and index 1 is y, matching the order in which startScrollTask passes
            // them; fewer than two arguments would throw.
            this.pendingX = newScrollPosition[0].intValue();
            this.pendingY = newScrollPosition[1].intValue();
            try {
                // The 100 ms wait lets a newer release cancel this task before it completes.
                Thread.sleep(100);
                return null;
            } catch (InterruptedException e) {
                Logger2.logError(e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Void result) {
            getScrollListener(ScrollListenableHorizontalScrollView.this);
            super.onPostExecute(result);
        }
    }

    public ScrollListenableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListenableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No listener is kept, so there is never one to notify.
    public static OnScrollListener getScrollListener(ScrollListenableHorizontalScrollView view) {
        return null;
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
    }

    public final void startScrollTask() {
        DelayedScrollTask delayedScrollTask = this.scrollTask;
        if (delayedScrollTask != null) {
            // cancel(true) interrupts the sleeping task, and a cancelled AsyncTask skips
            // onPostExecute, so only the newest task can finish.
            delayedScrollTask.cancel(true);
        }
        DelayedScrollTask delayedScrollTask2 = new DelayedScrollTask();
        this.scrollTask = delayedScrollTask2;
        delayedScrollTask2.execute(Integer.valueOf(this.lastX), Integer.valueOf(this.lastY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Action 0 is MotionEvent.ACTION_DOWN; checking it here also catches touches that land on
        // a child view.
        if (event.getAction() == 0) {
            this.idle = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Action 1 is MotionEvent.ACTION_UP; lifting the finger marks the view idle again.
        if (evt.getAction() == 1) {
            this.idle = true;
            if (this.scrollPending) {
                startScrollTask();
            }
        }
        return super.onTouchEvent(evt);
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
    }
}
