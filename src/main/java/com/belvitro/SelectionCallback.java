package com.belvitro;

import android.support.v7.view.b_2;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public interface SelectionCallback {
  SelectionCallback NONE = new SelectionCallback() {
    @Override public void onItemCheckedChanged(b_2 actionMode, int position, boolean checked) {
    }

    @Override public boolean onCreateActionMode(b_2 actionMode, MenuInflater menuInflater, Menu menu) {
      return false;
    }

    @Override public void onDestroyActionMode() {
    }

    @Override public boolean onActionItemClicked(b_2 actionMode, MenuItem item) {
      return false;
    }
  };

  void onItemCheckedChanged(b_2 actionMode, int position, boolean checked);

  boolean onCreateActionMode(b_2 actionMode, MenuInflater menuInflater, Menu menu);

  boolean onActionItemClicked(b_2 actionMode, MenuItem item);

  void onDestroyActionMode();
}
