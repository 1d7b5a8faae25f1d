/*
 * A shared, stateless ChatAdapter.UpdateAppListener that calls VoidSink.access$2700 each time an
 * app update is requested.
 */
package quaridor.connectlybase.ui.message;


final class VoidCallback implements ChatAdapter.UpdateAppListener {

   private static final VoidCallback instance = new VoidCallback();

   private VoidCallback() {
   }

   public static ChatAdapter.UpdateAppListener getInstance() {
      return instance;
   }

   @Override
   public void onUpdateApp() {
      VoidSink.access$2700();
   }
}
