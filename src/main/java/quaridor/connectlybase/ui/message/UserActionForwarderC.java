/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * introduction holder, to ChatAdapter.bindIntroductionResponder.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarderC implements rx.functions.Action1 {

   private final ChatAdapter.IntroductionViewHolder controller;

   private UserActionForwarderC(final ChatAdapter.IntroductionViewHolder controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.IntroductionViewHolder controller) {
      return new UserActionForwarderC(controller);
   }

   @Override
   public void call(final Object o) {
      // The raw Action1 accepts any Object, so an emission that is not a BasicUser fails here with
      // ClassCastException.
      ChatAdapter.bindIntroductionResponder(controller, (BasicUser) o);
   }
}
