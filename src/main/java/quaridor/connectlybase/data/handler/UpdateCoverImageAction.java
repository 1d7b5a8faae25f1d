/*
 * Success callback for the theme lookup started in handleGroupThemeUpdated. It holds the handler
 * and group, and once a ChatTheme arrives it calls updateCoverImage, which copies a non-empty
 * cover image onto the group and saves it.
 */
package quaridor.connectlybase.data.handler;

import quaridor.connectlybase.data.api.model.BasicGroup;
import quaridor.connectlybase.data.api.model.ChatTheme;

final class UpdateCoverImageAction implements rx.functions.Action1 {
  private final UpdateEventHandler handler;
  private final BasicGroup group;

  private UpdateCoverImageAction(UpdateEventHandler handler, BasicGroup group) {
    this.handler = handler;
    this.group = group;
  }

  public static rx.functions.Action1 create(UpdateEventHandler handler, BasicGroup group) {
    return new UpdateCoverImageAction(handler, group);
  }

  @Override
  public void call(Object chatTheme) {
    handler.updateCoverImage(group, (ChatTheme) chatTheme);
  }
}
