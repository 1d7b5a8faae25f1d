/*
 * Click listener that switches a MessageResultsFragment to its group panel by calling
 * showGroupPanel with the clicked view. It keeps only the fragment reference given to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class FirstTabClickListener implements View.OnClickListener {
  private final MessageResultsFragment fragment;

  private FirstTabClickListener(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.showGroupPanel(view);
  }

  public static View.OnClickListener create(MessageResultsFragment fragment) {
    return new FirstTabClickListener(fragment);
  }
}
