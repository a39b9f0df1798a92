/*
 * Routes JavaScript alert() calls from a WebView to an AlertHandler instead of showing the
 * WebView's own dialog.
 */
package mivevan;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class JsAlertClient extends WebChromeClient {
    private final String TAG = JsAlertClient.class.getName();
    private AlertHandler handler;

    public JsAlertClient(AlertHandler handler){
        this.handler = handler;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        new StringBuilder("onJsAlert() -").append(message);
        handler.onAlert(message);
        // Confirming the result lets the page's alert call return, and returning true tells the
        // WebView the alert was handled.
        result.confirm();
        return true;
    }

}
