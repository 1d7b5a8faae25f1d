/*
 * Runnable that calls resetFab on the ChatBottomLayout captured at creation each time it runs, so
 * the reset can be handed to anything that accepts a Runnable.
 */
package quaridor.connectlybase.ui.message;

final class BottomLayoutRunnable implements Runnable {
  private final ChatBottomLayout layout;

  private BottomLayoutRunnable(ChatBottomLayout layout) {
    this.layout = layout;
  }

  public static Runnable create(ChatBottomLayout layout) {
    return new BottomLayoutRunnable(layout);
  }

  @Override public void run() {
    layout.resetFab();
  }
}
