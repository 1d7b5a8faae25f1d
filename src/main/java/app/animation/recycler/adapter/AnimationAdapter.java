package app.animation.recycler.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Wraps an adapter so that its items fade in as they appear; adds no animator of its own.
 */
public class AnimationAdapter<T extends RecyclerView.ViewHolder> extends app.animation.adapter.AnimationAdapter<T> {

    public AnimationAdapter(RecyclerView.Adapter<T> wrapped, RecyclerView recyclerView) {
        super(wrapped, recyclerView);
    }

    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[0];
    }
}
