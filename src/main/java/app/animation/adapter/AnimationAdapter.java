package app.animation.adapter;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import app.animation.util.AnimationDelayHelper;
import app.animation.util.AnimatorUtils;

/**
 * Wraps another adapter and forwards adapter calls to it. The only thing it adds is an entry
 * animation started each time an item is bound.
 */
public abstract class AnimationAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private RecyclerView.Adapter<T> wrapped;
    private AnimationDelayHelper delayHelper;
    protected RecyclerView recyclerView;


    public AnimationAdapter(RecyclerView.Adapter<T> wrapped, RecyclerView recyclerView) {
        this.wrapped = wrapped;
        this.delayHelper = new AnimationDelayHelper(recyclerView);
        this.recyclerView = recyclerView;
    }


    /**
     * Appends an alpha 0 to 1 animator after the subclass animators, so every item fades in even
     * when getAnimators returns an empty array.
     */
    private void animateView(final View view, final int position) {
        assert delayHelper != null;
        assert recyclerView != null;
        Animator[] animators = AnimatorUtils.append(getAnimators(view), ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f));
        delayHelper.animate(position, view, animators);
    }


    /**
     * Get the animators that must be applied on the item view.
     *
     * @param view View to be animated.
     */
    public abstract Animator[] getAnimators(View view);


    @Override
    public T onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return wrapped.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        // Bind first so the wrapped adapter has filled the view before it is animated. Any
        // animation still running on this recycled view is ended before a new one is started.
        wrapped.onBindViewHolder(holder, position);
        delayHelper.cancel(holder.itemView);
        animateView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return wrapped.getItemCount();
    }

    @Override
    public int getItemViewType(final int position) {
        return wrapped.getItemViewType(position);
    }

    /**
     * The observer is registered here and on the wrapped adapter, so change notifications raised
     * by the wrapped adapter still reach the RecyclerView.
     */
    @Override
    public void registerAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        super.registerAdapterDataObserver(observer);
        wrapped.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(final RecyclerView.AdapterDataObserver observer) {
        // Mirrors registration: the observer is removed from both adapters.
        super.unregisterAdapterDataObserver(observer);
        wrapped.unregisterAdapterDataObserver(observer);
    }

    @Override
    public void setHasStableIds(final boolean hasStableIds) {
        super.setHasStableIds(hasStableIds);
        wrapped.setHasStableIds(hasStableIds);
    }

    @Override
    public long getItemId(final int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public void onViewRecycled(final T holder) {
        wrapped.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(final T holder) {
        return wrapped.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(final T holder) {
        wrapped.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final T holder) {
        wrapped.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        wrapped.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        wrapped.onDetachedFromRecyclerView(recyclerView);
    }
}
