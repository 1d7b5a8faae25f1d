package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.model.ChatTheme;

import rx.functions.Action1;

/**
 * Casts each emitted value to ChatTheme for applyChatTheme. Other types throw ClassCastException.
 */
final class FeedChatThemeHandler implements Action1 {
  private final FeedActivity activity;

  private FeedChatThemeHandler(FeedActivity activity) {
    this.activity = activity;
  }

  public static Action1 create(FeedActivity activity) {
    return new FeedChatThemeHandler(activity);
  }

  @Override
  public void call(Object arg) {
    activity.applyChatTheme((ChatTheme) arg);
  }
}
