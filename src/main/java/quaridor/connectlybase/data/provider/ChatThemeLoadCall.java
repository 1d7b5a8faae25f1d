/*
 * Each subscription to an Observable built from this hook asks the theme provider to load the
 * theme for the stored chat id and emit it to the new subscriber.
 */
package quaridor.connectlybase.data.provider;

import rx.Observable;
import rx.Subscriber;

final class ChatThemeLoadCall implements Observable.OnSubscribe {
  private final ChatThemeProvider themeProvider;
  private final String chatId;

  private ChatThemeLoadCall(ChatThemeProvider themeProvider, String chatId) {
    this.themeProvider = themeProvider;
    this.chatId = chatId;
  }

  public static Observable.OnSubscribe create(ChatThemeProvider themeProvider, String chatId) {
    return new ChatThemeLoadCall(themeProvider, chatId);
  }

  @Override
  public void call(Object t) {
    themeProvider.loadTheme(chatId, (Subscriber) t);
  }
}
