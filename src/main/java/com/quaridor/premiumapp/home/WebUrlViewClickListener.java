package com.quaridor.premiumapp.home;

import android.view.View;

/**
 * Forwards the click to onBackClick, holding the activity as long as the view holds this
 * listener.
 */
final class WebUrlViewClickListener implements View.OnClickListener {
  private final WebUrlViewActivity activity;

  private WebUrlViewClickListener(WebUrlViewActivity activity) {
    this.activity = activity;
  }

  public static View.OnClickListener create(WebUrlViewActivity activity) {
    return new WebUrlViewClickListener(activity);
  }

  @Override
  public void onClick(View view) {
    activity.onBackClick(view);
  }
}
