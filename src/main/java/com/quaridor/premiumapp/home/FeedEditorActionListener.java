/*
 * Routes a TextView editor action, with its view, action id and key event unchanged, to the
 * activity's onEditorAction.
 */
package com.quaridor.premiumapp.home;

import android.view.KeyEvent;
import android.widget.TextView;

final class FeedEditorActionListener implements TextView.OnEditorActionListener {
  private final FeedActivity activity;

  private FeedEditorActionListener(FeedActivity activity) {
    this.activity = activity;
  }

  public static TextView.OnEditorActionListener create(FeedActivity activity) {
    return new FeedEditorActionListener(activity);
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    // The activity's result is returned as is, so it decides whether the action counts as handled.
    return activity.onEditorAction(v, actionId, event);
  }
}
