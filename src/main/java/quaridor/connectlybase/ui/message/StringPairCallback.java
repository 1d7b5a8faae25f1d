package quaridor.connectlybase.ui.message;

import java.lang.invoke.LambdaForm$Hidden;

/**
 * Stateless; one shared instance forwards both strings and the flag unchanged.
 */
final class StringPairCallback implements ChatAdapter.StringPairListener {

   private static final StringPairCallback instance = new StringPairCallback();

   private StringPairCallback() {
   }

   public static ChatAdapter.StringPairListener getInstance() {
      return instance;
   }

   @Override
   @LambdaForm$Hidden
   public void onTextPair(final String liveData, final String text, final boolean sticker) {
      StringPairSink.access$2700(liveData, text, sticker);
   }
}
