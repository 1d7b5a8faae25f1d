/*
 * Float clamp helper: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
 */
package quaridor.connectlybase.utils;

public class MathUtils {

  private MathUtils() {
    throw new AssertionError("No Instances.");
  }

  public static float clamp(float value, float min, float max) {
    return Math.min(Math.max(value, min), max);
  }
}
