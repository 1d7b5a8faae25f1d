/*
 * A static entry point that VoidCallback calls on each update request.
 */
package quaridor.connectlybase.ui.message;

public class VoidSink {

   static void access$2700() {
   }
}
