/*
 * Static helpers that turn text into lowercase hex digests: an HMAC-SHA256 of a string under a
 * string key, and a SHA-512 of a char array. The SHA-512 path encodes the chars through
 * toUtf8Bytes, which zeroes its intermediate buffer before returning a copy. Failures are logged
 * through Logger2 and reported to the caller as null.
 */
package app.common;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Hex;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import logging.Logger2;
import kr.co.dralero.valrazo.common.extension.CharArrayUtils;

public abstract class CryptoUtils {



    @Nullable
    public static final String hmacSha256Hex(@NotNull String tag, @NotNull String hmac) {
        try {
            // Here tag is the message and hmac is the key; "UTF8" is an accepted alias of UTF-8,
            // and the checked exception this overload declares falls to the catch below.
            byte[] tagBytes = tag.getBytes("UTF8");
            Mac hmacMac = Mac.getInstance("HmacSHA256");
            byte[] hmacSecretBytes = hmac.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec keySpec = new SecretKeySpec(hmacSecretBytes, "HmacSHA256");
            hmacMac.init(keySpec);
            // HMAC-SHA256 yields 32 bytes, so the returned string has 64 hex characters.
            byte[] sumBytes = hmacMac.doFinal(tagBytes);
            char[] hex = Hex.encodeHex(sumBytes);
            return new String(hex);
        } catch (Exception e) {
            // Any exception, including one from key setup or init, is logged, and the method falls
            // through to return null.
            Logger2.d(e);
        }
        return null;
    }

    @Nullable
    public static final String sha512Hex(@NotNull char[] plainText) {
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-512");
            byte[] textBytes = toUtf8Bytes(plainText);
            md.update(textBytes);
            // The plain text is wiped as soon as it has been fed to the digest.
            CharArrayUtils.fillWithSpaces(plainText);
            byte[] digest = md.digest();
            StringBuilder hexStringBuilder = new StringBuilder();

            byte[] digestBytes = digest;
            int length = digest.length;

            for (int index = 0; index < length; ++index) {
                byte b = digestBytes[index];
                // Masking with 255 turns a signed byte such as -1 into the int 255, printed "ff";
                // the 64 digest bytes give 128 characters.
                String hex = String.format("%02x", b & 255);
                hexStringBuilder.append(hex);
            }

            hexString = hexStringBuilder.toString();
        } catch (NoSuchAlgorithmException e) {
            Logger2.d(e);
        }
        return hexString;
    }

    public static byte[] toUtf8Bytes(char[] chars) {
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        Charset charset = StandardCharsets.UTF_8;
        ByteBuffer byteBuffer = charset.encode(charBuffer);
        // The encoder's backing array can be longer than the encoded text, so only position to
        // limit is copied; for example 'a' and 'é' encode to the three bytes 61 C3 A9.
        byte[] bytes = Arrays.copyOfRange(byteBuffer.array(), byteBuffer.position(), byteBuffer.limit());
        // Zeroes the encoder's array so the encoded text does not linger there after the copy is
        // returned.
        Arrays.fill(byteBuffer.array(), (byte) 0);
        return bytes;
    }



}
