// Stand-in for AndroidX RecyclerView: a ViewGroup that creates and binds a row for every adapter item, lays the rows out as its LayoutManager says (list, grid or side by side) and rebinds them on notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Unlike the library, which recycles a few holders for the rows in view, a holder is created and
 * bound for every adapter item, and the RecyclerView lays the rows out itself rather than through
 * its LayoutManager.
 */
public class RecyclerView extends ViewGroup {
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int scrollPosition;
    private int extent;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.observable.views.remove(this);
        }
        this.adapter = adapter;
        holders.clear();
        removeAllViews();
        if (adapter != null) {
            adapter.observable.views.add(this);
        }
        bindAll();
    }

    public void scrollToPosition(int position) {
        scrollPosition = position;
        View child = getChildAt(position);
        if (child == null) {
            return;
        }
        if (isVertical()) {
            // The child's top edge is scrolled to the top padding, capped at the end of the
            // laid-out content: with extent 1000, height 400 and a child top of 800, it scrolls to
            // 600. The library instead has the LayoutManager bring the position into view on the
            // next layout.
            scrollTo(0, Math.min(child.getTop() - getPaddingTop(), Math.max(0, extent - getHeight())));
        } else {
            scrollTo(Math.min(child.getLeft() - getPaddingLeft(), Math.max(0, extent - getWidth())), 0);
        }
    }

    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        while (holders.size() < count) {
            // Every holder is created with view type 0; the library passes the adapter's
            // getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            bind(i);
        }
    }

    private void bind(int position) {
        if (position >= 0 && position < holders.size()) {
            ViewHolder holder = holders.get(position);
            holder.position = position;
            adapter.onBindViewHolder(holder, position);
        }
    }

    private boolean isVertical() {
        return !(layoutManager instanceof LinearLayoutManager) || ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    private int span() {
        return isVertical() && layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = isVertical();
        int span = span();
        int padX = getPaddingLeft() + getPaddingRight();
        int padY = getPaddingTop() + getPaddingBottom();
        int cellSpec = vertical ? MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthSpec) - padX) / span, MeasureSpec.EXACTLY) : widthSpec;
        int width = 0;
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int marginX = lp.leftMargin + lp.rightMargin;
            int marginY = lp.topMargin + lp.bottomMargin;
            child.measure(getChildMeasureSpec(cellSpec, marginX + (vertical ? 0 : padX), lp.width), getChildMeasureSpec(heightSpec, marginY + padY, lp.height));
            if (vertical) {
                width = Math.max(width, (child.getMeasuredWidth() + marginX) * span);
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + marginY);
                if (i % span == span - 1 || i == getChildCount() - 1) {
                    height += rowHeight;
                    rowHeight = 0;
                }
            } else {
                width += child.getMeasuredWidth() + marginX;
                height = Math.max(height, child.getMeasuredHeight() + marginY);
            }
        }
        setMeasuredDimension(resolveSize(width + padX, widthSpec), resolveSize(height + padY, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = isVertical();
        int span = span();
        int cell = (r - l - getPaddingLeft() - getPaddingRight()) / span;
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = (vertical ? getPaddingLeft() + (i % span) * cell : x) + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (vertical) {
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                if (i % span == span - 1) {
                    y += rowHeight;
                    rowHeight = 0;
                }
            } else {
                x += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
        }
        extent = vertical ? y + rowHeight + getPaddingBottom() : x + getPaddingRight();
        scrollToPosition(scrollPosition);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable observable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }
    }

    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView view : views) {
                // Rows are rebound at once, while the library defers rebinding to the next layout
                // pass.
                view.bindAll();
            }
        }

        public void notifyItemChanged(int position) {
            for (RecyclerView view : views) {
                view.bind(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    public abstract static class LayoutManager {
    }
}
