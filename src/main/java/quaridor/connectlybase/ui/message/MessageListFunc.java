/*
 * Stateless Rx function that casts each emitted item to a List and maps it through
 * AutoDestructMessagesService.toIterable; getInstance returns one shared instance.
 */
package quaridor.connectlybase.ui.message;

import java.util.List;

import rx.functions.Func1;

final class MessageListFunc implements Func1 {
  private MessageListFunc() {
  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return AutoDestructMessagesService.toIterable((List) o);
  }

  private static final MessageListFunc INSTANCE = new MessageListFunc();
}
