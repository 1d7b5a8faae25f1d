/*
 * Click listener that passes its activity and the clicked view to
 * RestoreHistoryActivity.access$2900 on every click.
 */
package quaridor.connectlybase.ui.message;

import android.view.View;

final class RestoreHistoryClickListener implements View.OnClickListener {
  private final RestoreHistoryActivity activity;

  RestoreHistoryClickListener(RestoreHistoryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    RestoreHistoryActivity.access$2900(this.activity, view);
  }
}
