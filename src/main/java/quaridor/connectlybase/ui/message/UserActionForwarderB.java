/*
 * An RxJava Action1 that casts each emitted item to BasicUser and passes it, with the captured
 * introduction holder, to ChatAdapter.bindIntroductionUser.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;


final class UserActionForwarderB implements rx.functions.Action1 {

   private final ChatAdapter.IntroductionViewHolder controller;

   private UserActionForwarderB(final ChatAdapter.IntroductionViewHolder controller) {
      this.controller = controller;
   }

   public static rx.functions.Action1 create(final ChatAdapter.IntroductionViewHolder controller) {
      return new UserActionForwarderB(controller);
   }

   @Override
   public void call(final Object o) {
      // The raw Action1 accepts any Object, so an emission that is not a BasicUser fails here with
      // ClassCastException.
      ChatAdapter.bindIntroductionUser(controller, (BasicUser) o);
   }
}
