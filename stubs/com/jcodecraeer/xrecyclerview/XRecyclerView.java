/*
 * Stand-in for the XRecyclerView library: a support RecyclerView with pull-to-refresh and
 * load-more. The adapter is wrapped so header views (added before or after setAdapter) come above
 * the data rows, a refresh row sits on top and a "loading" row at the bottom. Pulling down at the
 * top and letting go past the mark, or refresh(), calls LoadingListener.onRefresh(); reaching the
 * end of the list while load-more is on calls onLoadMore(). refreshComplete()/loadMoreComplete()
 * put the rows away again.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH = 0x7fff0000;
    private static final int TYPE_FOOTER = 0x7fff0001;
    private static final int TYPE_HEADER = 0x7fff0100; // + header index

    private final List<View> headers = new ArrayList<>();
    private final LinearLayout refreshRow;
    private final TextView refreshText;
    private final LinearLayout footerRow;
    private final int refreshHeight;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float lastY = -1;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        refreshHeight = (int) (56 * density);
        refreshRow = row(context);
        refreshText = new TextView(context);
        refreshRow.addView(refreshText);
        setRowHeight(refreshRow, 0);
        footerRow = row(context);
        footerRow.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView loading = new TextView(context);
        loading.setText("加载中…");
        footerRow.addView(loading);
        footerRow.setVisibility(GONE);
    }

    private static LinearLayout row(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    private static void setRowHeight(View row, int height) {
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        lp.height = height;
        row.setLayoutParams(lp);
        row.setVisibility(height == 0 ? GONE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
        if (!enabled) {
            refreshing = false;
            setRowHeight(refreshRow, 0);
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) loadMoreComplete();
    }

    public void addHeaderView(View view) {
        headers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    /** Shows the refresh row and calls onRefresh() at once. */
    public void refresh() {
        if (!pullRefreshEnabled || loadingListener == null) return;
        startRefresh();
    }

    public void refreshComplete() {
        refreshing = false;
        setRowHeight(refreshRow, 0);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footerRow.setVisibility(GONE);
    }

    private void startRefresh() {
        refreshing = true;
        refreshText.setText("正在刷新…");
        setRowHeight(refreshRow, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingListener.onRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                if (lastY < 0) lastY = e.getRawY();
                float dy = e.getRawY() - lastY;
                if (dy > 0 && !canScrollVertically(-1)) {
                    int pulled = (int) (dy / 2);
                    refreshText.setText(pulled >= refreshHeight ? "释放立即刷新" : "下拉刷新");
                    setRowHeight(refreshRow, pulled);
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int pulled = refreshRow.getVisibility() == VISIBLE ? refreshRow.getLayoutParams().height : 0;
                lastY = -1;
                if (pulled >= refreshHeight && e.getActionMasked() == MotionEvent.ACTION_UP) {
                    startRefresh();
                    return true;
                }
                if (pulled > 0) setRowHeight(refreshRow, 0);
                break;
            }
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || !loadingMoreEnabled || loadingMore || refreshing
                || loadingListener == null || wrapAdapter == null) return;
        LayoutManager lm = getLayoutManager();
        if (!(lm instanceof LinearLayoutManager)) return;
        int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        if (lm.getItemCount() > lm.getChildCount() && last >= wrapAdapter.getItemCount() - 2) {
            loadingMore = true;
            footerRow.setVisibility(VISIBLE);
            loadingListener.onLoadMore();
        }
    }

    /** Rows: refresh row, header views, the caller's rows, loading row. */
    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + offset(), count);
                }

                @Override
                public void onItemRangeChanged(int start, int count, Object payload) {
                    notifyItemRangeChanged(start + offset(), count, payload);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + offset(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + offset(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        int offset() {
            return 1 + headers.size();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) return TYPE_REFRESH;
            if (position < offset()) return TYPE_HEADER + position - 1;
            int index = position - offset();
            return index < inner.getItemCount() ? inner.getItemViewType(index) : TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int index = position - offset();
            return index >= 0 && index < inner.getItemCount() ? inner.getItemId(index) : NO_ID;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            if (viewType == TYPE_REFRESH) view = refreshRow;
            else if (viewType == TYPE_FOOTER) view = footerRow;
            else if (viewType >= TYPE_HEADER && viewType - TYPE_HEADER < headers.size()) {
                view = headers.get(viewType - TYPE_HEADER);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            if (view == null) return inner.onCreateViewHolder(parent, viewType);
            if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - offset();
            if (index >= 0 && index < inner.getItemCount()) inner.onBindViewHolder(holder, index);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewRecycled(ViewHolder holder) {
            int type = holder.getItemViewType();
            if (type != TYPE_REFRESH && type != TYPE_FOOTER && type < TYPE_HEADER) inner.onViewRecycled(holder);
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
