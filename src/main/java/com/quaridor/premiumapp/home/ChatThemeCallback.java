/*
 * Bridges an RxJava Action1 to MainActivity by casting each emitted value to ChatTheme and passing
 * it to the activity's setChatTheme.
 */
package com.quaridor.premiumapp.home;

import quaridor.connectlybase.data.api.model.ChatTheme;

import rx.functions.Action1;

final class ChatThemeCallback implements Action1 {
    private final MainActivity activity;

    private ChatThemeCallback(MainActivity activity) {
        this.activity = activity;
    }

    public static Action1 create(MainActivity activity) {
        return new ChatThemeCallback(activity);
    }

    @Override
    public void call(Object theme) {
        // Action1 is used raw, so any value that is not a ChatTheme throws ClassCastException
        // here.
        this.activity.setChatTheme((ChatTheme) theme);
    }
}
