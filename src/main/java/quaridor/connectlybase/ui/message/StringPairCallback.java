/*
 * A shared, stateless ChatAdapter.ExternalLinkListener that forwards its two strings and the
 * sticker flag, in the same order, to StringPairSink.access$2700.
 */
package quaridor.connectlybase.ui.message;


final class StringPairCallback implements ChatAdapter.ExternalLinkListener {

   /**
    * It is created eagerly, and getInstance returns this same object on every call.
    */
   private static final StringPairCallback instance = new StringPairCallback();

   private StringPairCallback() {
   }

   public static ChatAdapter.ExternalLinkListener getInstance() {
      return instance;
   }

   @Override
   public void onExternalLink(final String liveData, final String text, final boolean sticker) {
      StringPairSink.access$2700(liveData, text, sticker);
   }
}
