/*
 * Forwards each scroll change to one listener and, by re-posting a delayed Runnable on each
 * change, calls onScrollStopped once scrolling has paused; with no listener set, nothing is
 * forwarded or posted.
 */
package com.selnemex.hvk.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll change to its listener, and once more when the
 * scrolling has settled.
 */
public class ObservableHorizontalScrollView extends HorizontalScrollView {

    private static final int SETTLE_DELAY = 100;

    public interface ScrollViewListener {
        void onScrollChanged(HorizontalScrollView view, int x, int y, int oldX, int oldY);

        void onScrollStopped();
    }

    private ScrollViewListener scrollViewListener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            // Checked again because the listener may be set to null before the delayed run.
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStopped();
            }
        }
    };

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
            // Removing the pending check before re-posting restarts the timer: changes at 0, 16
            // and 32 ms give one onScrollStopped at about 132 ms.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_DELAY);
        }
    }
}
