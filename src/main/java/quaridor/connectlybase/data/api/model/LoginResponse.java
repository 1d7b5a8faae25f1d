/*
 * Holds a user and an integer type, both exposed only through getters.
 */
package quaridor.connectlybase.data.api.model;

public class LoginResponse {

    private User user;
    private int type;

    public LoginResponse() {
    }

    public User getUser() {
        return user;
    }

    public int getType() {
        return type;
    }


}
