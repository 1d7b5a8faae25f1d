/*
 * Stateless Rx function that converts each emitted CharSequence to a String by calling its
 * toString; getInstance always returns one shared instance.
 */
package quaridor.connectlybase.ui.message;

import rx.functions.Func1;

final class CharSequenceToStringFunc implements Func1 {
  private CharSequenceToStringFunc() {
  }

  public static Func1<CharSequence, String> getInstance() {
    return INSTANCE;
  }

  @Override
  public Object call(Object o) {
    return o.toString();
  }

  private static final CharSequenceToStringFunc INSTANCE = new CharSequenceToStringFunc();
}
