/*
 * Raw Func1 that uploadFile passes to map, turning each RestResponse into its body string, or
 * null, through ConnectlyBase.extractBody.
 */
package quaridor.connectlybase;

import quaridor.connectlybase.data.api.RestResponse;

import rx.functions.Func1;

final class ResponseBodyMapper implements Func1 {

  private static final ResponseBodyMapper INSTANCE = new ResponseBodyMapper();

  private ResponseBodyMapper() {

  }

  public static Func1 getInstance() {
    return INSTANCE;
  }

  /**
   * Casts its input, so any value that isn't a RestResponse throws ClassCastException.
   */
  @Override public Object call(Object o) {
    return ConnectlyBase.extractBody((RestResponse) o);
  }
}
