/*
 * Click listener that switches a MessageResultsFragment to its count panel by calling
 * showCountPanel with the clicked view. It keeps only the fragment reference given to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class SecondTabClickListener implements View.OnClickListener {
  private final MessageResultsFragment fragment;

  private SecondTabClickListener(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.showCountPanel(view);
  }

  public static View.OnClickListener create(MessageResultsFragment fragment) {
    return new SecondTabClickListener(fragment);
  }
}
