/*
 * Reports a failed URL load by logging the URL and error text, then completing the stored callback
 * with null.
 */
package app.net.loader;

import app.internal.net.ErrorListener;
import app.internal.net.RequestError;
import app.util.Logger;

public final class UrlFailureHandler implements ErrorListener {
    public final LoadCallback callback;
    public final String url;

    public UrlFailureHandler(String url, LoadCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    public final void onLoadFailed(RequestError error) {
        String url = this.url;
        String errorText = error.toString();
        // Presizes exactly: 21 is the 20-character prefix plus the newline, and String.valueOf
        // counts a null url as "null", just as append writes it.
        StringBuilder stringBuilder = new StringBuilder((21 + String.valueOf(url).length()) + String.valueOf(errorText).length());
        stringBuilder.append("Failed to load URL: ");
        stringBuilder.append(url);
        stringBuilder.append("\n");
        stringBuilder.append(errorText);
        Logger.error(stringBuilder.toString());
        // A null result tells the callback the load failed.
        this.callback.complete(null);
    }
}
