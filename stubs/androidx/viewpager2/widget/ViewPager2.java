// Stand-in for AndroidX ViewPager2: an inner RecyclerView lays the adapter's pages side by side and shows the current one full size; page callbacks hear each page selected.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ViewPager2 extends FrameLayout {
    private final RecyclerView recyclerView;
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int currentItem;
    private boolean selectPending;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(currentItem);
        selectPending = true;
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == currentItem) {
            return;
        }
        currentItem = item;
        recyclerView.scrollToPosition(item);
        dispatchSelected();
    }

    // Whether user input may change the page (asked by the accessibility page action); it always may here.
    public boolean isUserInputEnabled() {
        return true;
    }

    // The accessibility page action's way to change the page; the stand-in does not animate.
    public void setCurrentItem(int item, boolean smoothScroll) {
        setCurrentItem(item);
    }

    public boolean isFakeDragging() {
        return false;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    private void dispatchSelected() {
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageSelected(currentItem);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The first layout after an adapter is set reports the page shown, as the real pager does.
        if (selectPending && getAdapter() != null && getAdapter().getItemCount() > 0) {
            selectPending = false;
            dispatchSelected();
        }
    }

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {}
    }

    // The accessibility helper that knows its pager.
    public static class PageAwareAccessibilityProvider {
        public ViewPager2 pager;
    }
}
