/*
 * A static entry point that StringPairCallback calls with two strings and a flag.
 */
package quaridor.connectlybase.ui.message;

public class StringPairSink {

   static void access$2700(String liveData, String text, boolean sticker) {
   }
}
