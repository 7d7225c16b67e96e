// Stand-in for the Base64Coder utility (codec.base64.util), not served by any registry: standard Base64 with padding, by java.util.Base64.
package codec.base64.util;

import java.util.Base64;

public class Base64Coder {

    public static char[] encode(byte[] in) {
        return Base64.getEncoder().encodeToString(in).toCharArray();
    }

    public static byte[] decode(byte[] in) {
        return Base64.getDecoder().decode(in);
    }
}
