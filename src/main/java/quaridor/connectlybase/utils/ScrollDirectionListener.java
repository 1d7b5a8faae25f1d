package quaridor.connectlybase.utils;

import android.support.v7.widget.RecyclerView;

/**
 * Tells whether a list was scrolled down (towards its end) or up.
 */
public abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            onScrollDown();
        } else if (dy < 0) {
            onScrollUp();
        }
    }

    public abstract void onScrollDown();

    public abstract void onScrollUp();
}
