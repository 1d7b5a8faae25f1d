/*
 * Receives selection changes and action mode events from SelectableAdapter, which passes along its
 * current ActionMode.
 */
package com.belvitro;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface SelectionCallback {
  /**
   * No-op default. Its onCreateActionMode returns false, which tells the framework not to start
   * the mode, so no mode appears until a real callback is attached.
   */
  SelectionCallback NONE = new SelectionCallback() {
    @Override public void onItemCheckedChanged(ActionMode actionMode, int position, boolean checked) {
    }

    @Override public boolean onCreateActionMode(ActionMode actionMode, MenuInflater menuInflater, Menu menu) {
      return false;
    }

    @Override public void onDestroyActionMode() {
    }

    @Override public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
      return false;
    }
  };

  void onItemCheckedChanged(ActionMode actionMode, int position, boolean checked);

  boolean onCreateActionMode(ActionMode actionMode, MenuInflater menuInflater, Menu menu);

  boolean onActionItemClicked(ActionMode actionMode, MenuItem item);

  void onDestroyActionMode();
}
