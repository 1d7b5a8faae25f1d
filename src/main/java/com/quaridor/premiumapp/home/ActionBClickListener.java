/*
 * Relays every click to the held HeaderViewHolder's onLeaveGroupClicked with the clicked view; the
 * holder is fixed at create, and the private constructor makes create the only entry point.
 */
package com.quaridor.premiumapp.home;

import android.view.View;

final class ActionBClickListener implements View.OnClickListener {
  private final MainActivity.HeaderViewHolder target;

  private ActionBClickListener(MainActivity.HeaderViewHolder target) {
    this.target = target;
  }

  public static View.OnClickListener create(MainActivity.HeaderViewHolder target) {
    return new ActionBClickListener(target);
  }

  @Override
  public void onClick(View view) {
    target.onLeaveGroupClicked(view);
  }
}
