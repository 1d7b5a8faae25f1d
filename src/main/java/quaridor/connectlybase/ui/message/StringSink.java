/*
 * A static entry point that StringCallback calls with each clicked link's text.
 */
package quaridor.connectlybase.ui.message;

public class StringSink {

   static void access$2700(String text) {
   }
}
