/*
 * A RecyclerView adapter that shows BasicGroup rows and has a search mode. groups is always the
 * list on screen. While filtering is on, filteredGroups holds the full set and filter(text)
 * rebuilds groups from it; turning filtering off copies the full set back. Row clicks go through
 * SubgroupViewHolderClickListener to the holder, which reports the position and group to the
 * OnItemClickListener.
 */
package quaridor.connectlybase.ui.group;

import quaridor.connectlybase.R;
import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.databinding.MySubgroupItemBinding;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SubgroupAdapter extends RecyclerView.Adapter<SubgroupAdapter.SubgroupViewHolder> {
    private final List<BasicGroup> filteredGroups;
    private final Context context;
    private final LayoutInflater inflater;
    private final List<BasicGroup> groups;
    private boolean filtering;
    private OnItemClickListener listener;

    public SubgroupAdapter(final Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.filteredGroups = new ArrayList<>();
        this.groups = new ArrayList<>();
    }

    /**
     * While filtering, new data replaces only the saved full set and nothing is notified; the
     * visible rows stay as they are until the next filter() call.
     */
    public void setGroups(final List<? extends BasicGroup> groups) {
        if (filtering) {
            filteredGroups.clear();
            filteredGroups.addAll(groups);
        } else {
            this.groups.clear();
            this.groups.addAll(groups);
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(final OnItemClickListener mListener) {
        this.listener = mListener;
    }

    @Override
    public SubgroupViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = this.inflater.inflate(R.layout.list_item_my_subgroup, parent, false);
        return new SubgroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SubgroupAdapter.SubgroupViewHolder viewHolder, final int position) {
        BasicGroup group = this.groups.get(position);
        viewHolder.binding.setGroup(group);
        // The label is the group's type name, a space, then the topic string resource.
        viewHolder.binding.setName(group.getTypeName(this.context) + " " + this.context.getString(R.string.topic));
        viewHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return this.groups.size();
    }

    public void setFiltering(final boolean filtering) {
        // Repeated calls with the same value are ignored, so turning filtering on twice does not
        // overwrite the saved full set with an already filtered list.
        if (this.filtering != filtering) {
            if (filtering) {
                filteredGroups.clear();
                // Snapshot the full set before filter() starts shrinking groups.
                filteredGroups.addAll(groups);
            } else {
                groups.clear();
                // Restore the full set, dropping whatever filter was applied.
                groups.addAll(filteredGroups);
                notifyDataSetChanged();
            }
            this.filtering = filtering;
        }
    }

    /**
     * Does nothing unless filtering is on. Only the name is lowercased: with the names "Art" and
     * "Math", the text "ma" leaves just "Math", "Ma" matches nothing, and an empty text matches
     * every group.
     */
    public void filter(final String text) {
        if (filtering) {
            groups.clear();
            for (BasicGroup group : filteredGroups) {
                if (group.getName().toLowerCase().contains(text)) {
                    groups.add(group);
                }
            }
            notifyDataSetChanged();
        }
    }

    public interface OnItemClickListener {
        void onItemClick(final int position, final BasicGroup group);
    }

    /**
     * An inner class, so handleClick can read the adapter's listener and groups.
     */
    class SubgroupViewHolder extends RecyclerView.ViewHolder {
        MySubgroupItemBinding binding;

        public SubgroupViewHolder(final View itemView) {
            super(itemView);
            this.binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(SubgroupViewHolderClickListener.of(this));
        }

        final void handleClick(final View v) {
            if (listener != null) {
                // getAdapterPosition returns NO_POSITION while adapter changes are not yet laid
                // out; such clicks are dropped rather than indexing groups with -1.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // The position indexes the visible list, so while filtering it refers to the
                // filtered results, not the full set.
                listener.onItemClick(position, groups.get(position));
            }
        }
    }
}
