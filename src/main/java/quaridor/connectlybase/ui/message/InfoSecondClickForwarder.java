package quaridor.connectlybase.ui.message;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Click listener for the second tab; passes the captured activity and view to onSecondTabClick.
 */
final class InfoSecondClickForwarder implements View.OnClickListener {

  private final MessageInfoActivity activity;

  private InfoSecondClickForwarder(MessageInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  @LambdaForm$Hidden
  public void onClick(View view) {
    MessageInfoActivity.onSecondTabClick(activity, view);
  }

  public static View.OnClickListener create(MessageInfoActivity activity) {
    return new InfoSecondClickForwarder(activity);
  }
}
