package quaridor.connectlybase.ui.message;


/**
 * Stateless; a single shared instance forwards every onAction to VoidSink.
 */
final class VoidCallback implements ChatAdapter.VoidListener {

   private static final VoidCallback instance = new VoidCallback();

   private VoidCallback() {
   }

   public static ChatAdapter.VoidListener getInstance() {
      return instance;
   }

   @Override
   public void onAction() {
      VoidSink.access$2700();
   }
}
