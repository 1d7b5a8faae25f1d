/*
 * Shared singleton ChatAdapter.LocationClickListener that hands each latitude and longitude to
 * DoubleSinkNoOp, so location clicks routed here have no effect.
 */
package quaridor.connectlybase.ui.message;


final class DoubleSinkAdapter implements ChatAdapter.LocationClickListener {

  private DoubleSinkAdapter() {}

  @Override
  public void onLocationClick(double __lat, double __lng) {
    DoubleSinkNoOp.onLocationClick(__lat, __lng);
  }

  public static ChatAdapter.LocationClickListener instance() {
    return INSTANCE;
  }

  /**
   * Created when the class initializes, so instance() never returns null.
   */
  private static final DoubleSinkAdapter INSTANCE = new DoubleSinkAdapter();
}
