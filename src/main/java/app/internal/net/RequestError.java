package app.internal.net;

/**
 * Why a request failed; toString() gives the error's text.
 */
public class RequestError extends Exception {
    public RequestError(String message) {
        super(message);
    }
}
