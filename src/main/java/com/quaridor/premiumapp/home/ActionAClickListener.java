/*
 * Forwards every click on the view it is attached to into the held HeaderViewHolder's
 * onLogoutClicked, passing the clicked view along; the private constructor makes create the only
 * way to get one.
 */
package com.quaridor.premiumapp.home;

import android.view.View;

final class ActionAClickListener implements View.OnClickListener {
  private final MainActivity.HeaderViewHolder target;

  private ActionAClickListener(MainActivity.HeaderViewHolder target) {
    this.target = target;
  }

  public static View.OnClickListener create(MainActivity.HeaderViewHolder target) {
    return new ActionAClickListener(target);
  }

  @Override
  public void onClick(View view) {
    target.onLogoutClicked(view);
  }
}
