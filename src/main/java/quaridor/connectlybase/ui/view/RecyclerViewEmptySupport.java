/*
 * An observer registered on the current adapter calls updateEmptyState on change, insert and
 * remove notifications, and setAdapter and setEmptyView call it directly, so visibility is
 * rechecked whenever the data or either view changes. Each check leaves exactly one of the list
 * and the empty view visible.
 */
package quaridor.connectlybase.ui.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Class to provide recycler view with empty view support.
 * The class takes care of hidding and showing empty view based on the data availibity in recycler view
 */
public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;
    /**
     * Move and range-changed notifications are not overridden and leave visibility as it is; they
     * do not change the item count.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    void updateEmptyState() {
        // show empty state
        if (emptyView != null && getAdapter() != null) {
            // Nothing happens until both an empty view and an adapter are set, so setEmptyView and
            // setAdapter may be called in either order.
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;
            // An item count of 0 shows the empty view and hides the list; any items reverse this.
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is taken off the old adapter first, so that adapter's later notifications
        // no longer toggle this view.
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        // With a null adapter nothing is registered, and updateEmptyState then leaves both views
        // as they were.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        // Checks right away, because registering an observer does not itself fire a notification.
        updateEmptyState();
    }

    /**
     * set empty view
     *
     * @param emptyView - empty view
     */
    @SuppressWarnings({"unused"})
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }
}
