package com.garnevia.babygo.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports each scroll change to its listener, and that ignores the user's drags
 * after setScrollAble(false) (its children still get their touches).
 */
public class Page extends ScrollView {
    private OnScrollListener scrollListener;
    private boolean scrollAble = true;

    public Page(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollAble && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollAble && super.onTouchEvent(ev);
    }

    /**
     * Passes the new and old offsets on as they are, and the offsets as fractions of the
     * scrollable distance (0 at the top, 1 at the bottom; 0 when the content fits).
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null) {
            return;
        }
        scrollListener.OnScrollChanged(l, t, oldl, oldt);
        int rangeX = getChildCount() > 0 ? getChildAt(0).getWidth() - getWidth() : 0;
        int rangeY = getChildCount() > 0 ? getChildAt(0).getHeight() - getHeight() : 0;
        scrollListener.onScroll(rangeX > 0 ? (float) l / rangeX : 0, rangeY > 0 ? (float) t / rangeY : 0);
    }

    public interface OnScrollListener {
        void onScroll(float percentX, float percentY);

        void OnScrollChanged(int l, int t, int oldl, int oldt);
    }
}
