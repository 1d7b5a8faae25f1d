package quaridor.connectlybase.data.api.model;

/**
 * Carries a single package-private code string, which the no-argument constructor leaves null.
 */
public class WebLoginAuthRequest {

    String code;

    public WebLoginAuthRequest() {
    }
}
