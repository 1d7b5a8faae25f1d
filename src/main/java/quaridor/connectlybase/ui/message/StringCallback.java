/*
 * A shared, stateless ChatAdapter.LinkClickListener that passes each clicked link's text to
 * StringSink.access$2700.
 */
package quaridor.connectlybase.ui.message;


final class StringCallback implements ChatAdapter.LinkClickListener {

   private static final StringCallback instance = new StringCallback();

   private StringCallback() {
   }

   public static ChatAdapter.LinkClickListener getInstance() {
      return instance;
   }

   @Override
   public void onLinkClick(final String text) {
      StringSink.access$2700(text);
   }
}
