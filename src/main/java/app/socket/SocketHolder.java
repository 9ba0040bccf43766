package app.socket;

import android.util.Log;

import java.net.URISyntaxException;

import w5.b_2;
import w5.e_2;

public abstract class SocketHolder {
    private static e_2 socket;
    private static final String TAG = "a";
    private static final String[] TRANSPORTS = new String[] {"polling"};

    public static e_2 getSocket() {
        if (socket == null) {
            // If the URI is rejected, the error is only logged and socket stays null. Callers get
            // null, and the next call tries again.
            try {
                b_2.a_2 options = new b_2.a_2();
                options.b = "/widget/socket.io/";
                options.m = TRANSPORTS;
                options.A = 60000L;
                options.q = "b64=1";
                options.d = true;
                socket = b_2.a("https://chat.example", options);
            } catch (URISyntaxException e) {
                Log.e(TAG, e.toString());
            }
        }

        return socket;
    }
}
