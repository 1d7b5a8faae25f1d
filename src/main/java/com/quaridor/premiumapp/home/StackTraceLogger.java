/*
 * A shared, stateless error action that prints each Throwable it receives to standard error;
 * getInstance always returns the one instance created eagerly.
 */
package com.quaridor.premiumapp.home;

import rx.functions.Action1;

final class StackTraceLogger implements Action1<Throwable> {
  private static final StackTraceLogger instance = new StackTraceLogger();

  private StackTraceLogger() { }

  public static Action1<Throwable> getInstance() {
    return instance;
  }

  @Override
  public void call(java.lang.Throwable t) {
    t.printStackTrace();
  }
}
