/*
 * RxJava Action1 that casts each emitted value to BasicUser and passes it to bindUser on the
 * captured AggregationDialogFragment. A value of any other type throws ClassCastException.
 */
package quaridor.connectlybase.ui.custommessage.response;

import quaridor.connectlybase.data.api.model.BasicUser;

import rx.functions.Action1;

final class AdapterUserAction implements Action1 {
  private final AggregationDialogFragment adapter;

  private AdapterUserAction(AggregationDialogFragment adapter) {
    this.adapter = adapter;
  }

  @Override
  public void call(Object arg0) {
    adapter.bindUser((BasicUser)arg0);
  }

  public static Action1 create(AggregationDialogFragment adapter) {
    return new AdapterUserAction(adapter);
  }
}
