/*
 * Adds identification headers to each outgoing request. The per-user values are read from
 * AppPreferences on every call, so a changed preference applies to the next request without
 * rebuilding the client. Fixed platform, protocol and version headers follow. Last comes an
 * X-User-Code built from random pieces around a Base64 marker, with randomString supplying each
 * piece from an alphabet chosen by CodeKind.
 */
package app.net.interceptors;

import android.util.Base64;

import app.local.AppPreferences;

import java.nio.charset.StandardCharsets;
import java.util.Random;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadersInterceptor implements Interceptor {

    private final AppPreferences settings;

    public HeadersInterceptor(AppPreferences settings) {
        this.settings = settings;
    }

    /**
     * Draws strLength characters independently and uniformly from the chosen alphabet, using a
     * fresh Random per call. A length of 0 returns an empty string, and a negative length throws
     * from the StringBuilder constructor.
     */
    private String randomString(int strLength, CodeKind codeKind) {
        Random rand = new Random();
        StringBuilder sb = new StringBuilder(strLength);

        if (codeKind == CodeKind.NUMBER) {
            final String chars = "0123456789";

            for (int i = 0; i < strLength; i++) {
                char randomChar = chars.charAt(rand.nextInt(chars.length()));
                sb.append(randomChar);
            }
        } else if (codeKind == CodeKind.NUMBER_SHORT) {
            final String chars = "34567";

            for (int i = 0; i < strLength; i++) {
                char randomChar = chars.charAt(rand.nextInt(chars.length()));
                sb.append(randomChar);
            }
        } else if (codeKind == CodeKind.LOW_CASE) {
            final String chars = "QWERTYUIOPASDFGHJKLZXCVBNM";

            for (int i = 0; i < strLength; i++) {
                char randomChar = chars.charAt(rand.nextInt(chars.length()));
                sb.append(randomChar);
            }
        } else {
            final String chars = "0123456789qwertyuiopasdfghjklzxcvbnm";

            for (int i = 0; i < strLength; i++) {
                char randomChar = chars.charAt(rand.nextInt(chars.length()));
                sb.append(randomChar);
            }
        }

        return sb.toString();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        String token = settings.getToken();
        String id = settings.getDeviceId();
        String group = settings.getGroupCache();
        String apiUrl = settings.getDebugHost();
        String uuid = settings.getDeviceUuid();
        int storeId = settings.getExpressBookingStoreId();

        // The result of this check is not used
        boolean test = false;

        if (apiUrl != null) {
            test = apiUrl.contains("//shop.example");
        }

        // addHeader appends rather than replaces, so a header already present on the original
        // request is sent twice.
        Request.Builder builder = chain.request().newBuilder();

        if (token != null) {
            builder.addHeader("X-User-Hash", token);
        }

        if (!id.isEmpty()) {
            builder.addHeader("X-Device-Code", id);
        }

        builder.addHeader("X-City-Code", settings.getActualCity());

        if (group != null && !group.isEmpty()) {
            builder.addHeader("X-User-Group", group);
        }

        // The store id is sent only when it is positive and the group is null, empty, or contains
        // neither prive nor employer. For example, id 12 with group prive_club sends nothing,
        // while id 12 with no group sends X-Express-Point-Id 12.
        if (storeId > 0) {
            if (group != null && !group.isEmpty()) {
                if (!group.contains("prive") && !group.contains("employer")) {
                    builder.addHeader("X-Express-Point-Id", "" + storeId);
                }
            } else {
                builder.addHeader("X-Express-Point-Id", "" + storeId);
            }
        }

        builder.addHeader("X-Develop-Device", "Android");
        builder.addHeader("X-Develop-Protocol", String.valueOf(405));
        builder.addHeader("X-Develop-Version", String.valueOf(237));
        builder.addHeader("http_user_agent", "Android 1.41.5");

        // Random padding around the encoded platform marker
        String code_42 = randomString(5, CodeKind.LOW_CASE);
        String code_42_part1 = code_42 + Base64.encodeToString("android405".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        String code_42_part2 = code_42_part1 + randomString(4, CodeKind.DEFAULT);
        String code_42_part3 = code_42_part2 + randomString(3, CodeKind.NUMBER_SHORT);
        String code_42_part4 = code_42_part3 + randomString(3, CodeKind.LOW_CASE);
        // The finished code is 35 characters: 5 uppercase letters, 16 Base64 characters for the
        // 10-byte marker, 4 lowercase letters or digits, 3 digits from 3 to 7, 3 uppercase letters
        // and 4 digits.
        String code_42_part5 = code_42_part4 + randomString(4, CodeKind.NUMBER);

        builder.addHeader("X-User-Code", code_42_part5);

        // A missing UUID is still sent, as the literal is_null, so this header appears on every
        // request.
        if (uuid != null) {
            builder.addHeader("X-Mindbox-Uid", uuid);
        } else {
            builder.addHeader("X-Mindbox-Uid", "is_null");
        }

        return chain.proceed(builder.build());
    }

    enum CodeKind {
        DEFAULT,
        NUMBER,
        LOW_CASE,
        NUMBER_SHORT
    }

}
