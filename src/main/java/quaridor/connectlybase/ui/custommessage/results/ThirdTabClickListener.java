/*
 * Click listener that switches a MessageResultsFragment to its list panel by calling showListPanel
 * with the clicked view. It keeps only the fragment reference given to create.
 */
package quaridor.connectlybase.ui.custommessage.results;

import android.view.View;

final class ThirdTabClickListener implements View.OnClickListener {
  private final MessageResultsFragment fragment;

  private ThirdTabClickListener(MessageResultsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.showListPanel(view);
  }

  public static View.OnClickListener create(MessageResultsFragment fragment) {
    return new ThirdTabClickListener(fragment);
  }
}
