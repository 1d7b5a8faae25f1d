/*
 * Empty target for location clicks routed through DoubleSinkAdapter.
 */
package quaridor.connectlybase.ui.message;

public class DoubleSinkNoOp {
  // Deliberately does nothing.
  static void onLocationClick(double __lat, double __lng) {}
}
