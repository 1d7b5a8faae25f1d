/*
 * Adds multi-selection to a RecyclerView adapter and ties it to a support ActionMode. The first
 * selection starts the mode, emptying the selection finishes it, and ending the mode clears every
 * selection and redraws all rows. Selection calls do nothing until attach supplies an activity.
 * The SelectionCallback is told of each change and handles the mode's menu events.
 */
package com.belvitro;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.Menu;
import android.view.MenuItem;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

  /**
   * Holds only selected positions, each mapped to true. Deselecting deletes the key, so size()
   * equals the selected count.
   */
  private SparseBooleanArray selectedItems = new SparseBooleanArray();
  /**
   * Defaults to NONE so the callback calls below need no null checks before attach.
   */
  private SelectionCallback callback = SelectionCallback.NONE;
  private AppCompatActivity activity;
  private ActionMode actionMode;
  private ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
    @Override public boolean onCreateActionMode(ActionMode mode, Menu menu) {
      // The mode is stored before delegating so the callback and later steps can reach it through
      // actionMode.
      actionMode = mode;
      return callback.onCreateActionMode(actionMode, mode.getMenuInflater(), menu);
    }

    @Override public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
      return true;
    }

    @Override public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
      return callback.onActionItemClicked(actionMode, item);
    }

    // Runs however the mode ends, including the user dismissing it, so selection state is reset
    // here and not in finishActionMode. Clearing actionMode makes isActionModeActive report false
    // again.
    @Override public void onDestroyActionMode(ActionMode mode) {
      callback.onDestroyActionMode();
      selectedItems.clear();
      notifyDataSetChanged();
      actionMode = null;
    }
  };

  /**
   * If either argument is null, the previous activity and callback are kept.
   */
  public void attach(AppCompatActivity activity, SelectionCallback callback) {
    if (activity != null && callback != null) {
      this.activity = activity;
      this.callback = callback;
    }
  }

  public void toggleSelection(int position) {
    setSelected(position, !isSelected(position));
  }

  /**
   * Example: selecting 3 on an empty set starts the mode, stores 3, reports (3, true) and redraws
   * row 3. Deselecting 3 then empties the set, which finishes the mode, and the destroy callback
   * clears and redraws every row.
   */
  public void setSelected(int position, boolean selected) {
    if (activity != null) {
      if (selectedItems.size() == 0) startActionMode();

      if (selected) selectedItems.put(position, true);
      else selectedItems.delete(position);

      callback.onItemCheckedChanged(actionMode, position, selected);

      if (selectedItems.size() == 0) finishActionMode();

      notifyItemChanged(position);
    }
  }

  public void startActionMode() {
    activity.startSupportActionMode(actionModeCallback);
  }

  public void finishActionMode() {
    if (actionMode != null) actionMode.finish();
  }

  public int getSelectedCount() {
    return selectedItems.size();
  }

  public SparseBooleanArray getSelectedItems() {
    return selectedItems.clone();
  }

  public boolean isSelected(int position) {
    // SparseBooleanArray.get returns false for positions that were never stored.
    return selectedItems.get(position);
  }

  public boolean isActionModeActive() {
    return actionMode != null;
  }

  /**
   * Rows that are already selected are skipped, so the callback hears only about new selections.
   */
  public void selectAll() {
    int count = getItemCount();
    for (int i = 0; i < count; i++) {
      if (!isSelected(i)) {
        setSelected(i, true);
      }
    }
  }
}
