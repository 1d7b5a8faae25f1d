/*
 * RxJava action that hands each emitted string to the fragment's processLinkPreview, one call per
 * emission.
 */
package quaridor.connectlybase.ui.message;

final class ForwardStringAction implements rx.functions.Action1<String> {
  private final ChatFragment fragment;

  ForwardStringAction(ChatFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void call(String t) {
    fragment.processLinkPreview(t);
  }
}
