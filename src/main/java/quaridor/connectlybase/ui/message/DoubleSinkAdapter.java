package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless LocationClickListener; one shared instance serves every caller because it holds no
 * fields.
 */
final class DoubleSinkAdapter implements ChatAdapter.LocationClickListener {

  private DoubleSinkAdapter() {}

  @Override
  @LambdaForm$Hidden
  public void onLocationClick(double __lat, double __lng) {
    DoubleSinkNoOp.onLocationClick(__lat, __lng);
  }

  public static ChatAdapter.LocationClickListener instance() {
    return INSTANCE;
  }

  private static final DoubleSinkAdapter INSTANCE = new DoubleSinkAdapter();
}
