/*
 * Shared stateless Rx action that prints each received Throwable's stack trace; a non-Throwable
 * argument throws ClassCastException.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class ThrowablePrinter implements Action1 {
  private static final ThrowablePrinter INSTANCE = new ThrowablePrinter();

  private ThrowablePrinter() {
  }

  public static Action1 getInstance() {
    return INSTANCE;
  }

  @Override
  public void call(Object arg) {
    ((Throwable) arg).printStackTrace();
  }
}
