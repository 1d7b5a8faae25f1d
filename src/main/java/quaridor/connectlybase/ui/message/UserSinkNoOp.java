/*
 * Empty target for user clicks from UserListener, which ignores its argument.
 */
package quaridor.connectlybase.ui.message;

import quaridor.connectlybase.data.api.model.BasicUser;

public class UserSinkNoOp {
  // Deliberately does nothing.
  static void onUserClick(BasicUser __user) {}
}
