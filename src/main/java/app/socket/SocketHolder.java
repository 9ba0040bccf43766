/*
 * Creates one shared socket.io client on the first request and returns that same object
 * afterwards; the host is read from settings only while no socket exists yet.
 */
package app.socket;

import android.util.Log;

import java.net.URISyntaxException;

import app.local.AppPreferences;
import io.socket.client.IO;
import io.socket.client.Socket;

public abstract class SocketHolder {
    private static Socket socket;
    private static final String TAG = "a";
    private static final String[] TRANSPORTS = new String[] {"polling"};

    /**
     * The chat server is the one the DevChatHost setting names (like DevHost for the shop API),
     * else the default one.
     */
    public static Socket getSocket(AppPreferences settings) {
        if (socket == null) {
            try {
                IO.Options options = new IO.Options();
                options.path = "/widget/socket.io/";
                options.transports = TRANSPORTS;
                // Timeout is in milliseconds, so 60000 is one minute.
                options.timeout = 60000L;
                options.query = "b64=1";
                options.forceNew = true;
                String url = settings.getDevChatHost();
                socket = IO.socket(url == null || url.isEmpty() ? "https://chat.example" : url, options);
            } catch (URISyntaxException e) {
                // On a malformed address the field stays null, this call returns null, and the
                // next call tries again.
                Log.e(TAG, e.toString());
            }
        }

        return socket;
    }
}
