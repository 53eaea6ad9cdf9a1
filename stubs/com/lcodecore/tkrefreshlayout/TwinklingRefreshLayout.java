// A small replacement written for this project, standing in for the pull-to-refresh library
// com.lcodecore.tkrefreshlayout. It wraps one scrolling child: a drag down while the child is at
// its top refreshes, a drag up while it is at its end loads more (or reaching the end does, with
// auto load more on); the header and footer views show until finishRefreshing/finishLoadmore.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class TwinklingRefreshLayout extends FrameLayout {

    private RefreshListenerAdapter listener;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setHeaderView(IHeaderView header) {
        headerView = header;
        addEdgeView(header.getView(), Gravity.TOP);
    }

    public void setBottomView(IBottomView bottom) {
        bottomView = bottom;
        addEdgeView(bottom.getView(), Gravity.BOTTOM);
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (headerView != null) {
            headerView.getView().setVisibility(VISIBLE);
            headerView.startAnim(0, 0);
        }
        if (listener != null) {
            listener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (loadingMore) {
            return;
        }
        loadingMore = true;
        if (bottomView != null) {
            bottomView.getView().setVisibility(VISIBLE);
            bottomView.startAnim(0, 0);
        }
        if (listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefreshing() {
        refreshing = false;
        if (headerView != null) {
            final View view = headerView.getView();
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    view.setVisibility(GONE);
                    headerView.reset();
                }
            });
        }
    }

    public void finishLoadmore() {
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
            bottomView.getView().setVisibility(GONE);
            bottomView.reset();
        }
    }

    private void addEdgeView(View view, int gravity) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
    }

    /** The scrolling child (the first view that is neither header nor footer). */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((headerView == null || child != headerView.getView()) && (bottomView == null || child != bottomView.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (autoLoadMore && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            View content = content();
            return dy > touchSlop && (content == null || !content.canScrollVertically(-1))
                    || dy < -touchSlop && (content == null || !content.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && headerView != null) {
                    headerView.getView().setVisibility(VISIBLE);
                    headerView.onPullingDown(dy / getHeight(), getHeight(), dy);
                } else if (dy < 0 && bottomView != null) {
                    bottomView.getView().setVisibility(VISIBLE);
                    bottomView.onPullingUp(-dy / getHeight(), getHeight(), -dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dy > touchSlop) {
                    startRefresh();
                } else if (dy < -touchSlop) {
                    startLoadMore();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
