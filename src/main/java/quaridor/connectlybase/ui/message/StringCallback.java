package quaridor.connectlybase.ui.message;


/**
 * Stateless; one shared instance forwards each text to StringSink.
 */
final class StringCallback implements ChatAdapter.StringListener {

   private static final StringCallback instance = new StringCallback();

   private StringCallback() {
   }

   public static ChatAdapter.StringListener getInstance() {
      return instance;
   }

   @Override
   public void onText(final String text) {
      StringSink.access$2700(text);
   }
}
