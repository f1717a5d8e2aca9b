/*
 * Provides static helpers for MD5 and SHA-256 hex digests, Base64 conversion of strings and bytes,
 * RSA key handling, chunked RSA encryption and decryption, and hex conversions; most failures are
 * caught, logged through L.sdk and returned as null or an empty string. On the RSA path,
 * generateRSAKeyPair emits Base64 key strings, getPublicKey and getPrivateKey parse them back
 * through base64ToBytes, and the four public encrypt/decrypt wrappers pass the key to
 * encryptWithBlock or decryptWithBlock. Those two read the shared static Cipher_RSA_Type on every
 * call, and use default chunk sizes that are computed once from KEYSIZE when the class loads.
 */
package hyl.xsdk.sdk.api.android.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Base64编码
 * MD5
 * RSA加解密
 */
public class XJiamiUtils {
    /*===== MD5 ====*/

    /**
     * MD5编码
     *
     * @param value String
     * @return String
     */
    public static String MD5(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(value.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns the signed byte into 0..255, OR-ing 0x100 forces three
                // hex digits, and substring(1, 3) keeps the last two, so a leading zero survives:
                // 0x0A becomes "10a" and then "0a", and -1 becomes "1ff" and then "ff".
                String str = Integer.toHexString(b & 0xff | 0x100).substring(1, 3);
                builder.append(str);
            }
            // A 16-byte MD5 digest gives 32 uppercase hex characters.
            return builder.toString().toUpperCase();
        } catch (Exception e) {
            L.sdk(e);
        }
        // Null is returned when hashing fails, including a null value, whose getBytes throws
        // inside the try.
        return null;
    }

    /*===== SHA256 ====*/

    /**
     * SHA256编码
     *
     * @param value String
     * @return String
     */
    public static String SHA256(String value) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.update(value.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = messageDigest.digest();
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                String str = Integer.toHexString(b & 0xff | 0x100).substring(1, 3);
                builder.append(str);
            }
            // A 32-byte SHA-256 digest gives 64 uppercase hex characters, built with the same
            // padding trick as MD5.
            return builder.toString().toUpperCase();
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }


    /*===== base64 ======*/
    public static String stringToBase64WithGBK(String info) {
        // An empty string is the result whenever conversion or encoding throws.
        String base64 = "";
        try {
            // NO_WRAP keeps the output on one line; decode it with base64ToStringWithGBK so the
            // same charset is used both ways.
            base64 = Base64.encodeToString(XStringUtils.stringToBytesGBK(info), Base64.NO_WRAP);
        } catch (Exception e) {
            L.sdk(e);
        }
        return base64;
    }

    public static String stringToBase64(String info) {
        String base64 = "";
        try {
            base64 = Base64.encodeToString(XStringUtils.stringToBytes(info), Base64.NO_WRAP);
        } catch (Exception e) {
            L.sdk(e);
        }
        return base64;
    }

    public static String bytesToBase64(byte[] data) {
        String base64 = "";
        try {
            base64 = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            L.sdk(e);
        }
        return base64;
    }


    public static String base64ToStringWithGBK(String base64) {
        String info = "";
        try {
            // Pairs with stringToBase64WithGBK; decoding bytes with a charset other than the one
            // used to encode them garbles non-ASCII text.
            info = XStringUtils.bytesToStringGBK(Base64.decode(base64, Base64.NO_WRAP));
        } catch (Exception e) {
            L.sdk(e);
        }
        return info;
    }

    public static String base64ToString(String base64) {
        String info = "";
        try {
            info = XStringUtils.bytesToString(Base64.decode(base64, Base64.NO_WRAP));
        } catch (Exception e) {
            L.sdk(e);
        }
        return info;
    }

    public static byte[] base64ToBytes(String base64) {
        // Null is returned both for null or empty input, which skips decoding, and for malformed
        // Base64, which throws and is caught.
        byte[] data = null;
        try {
            if(!TextUtils.isEmpty(base64)){
                data = Base64.decode(base64, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return data;
    }


    /*===== RSA ======*/

    /**
     * 生成密匙对
     */
    public static String[] generateRSAKeyPair(int KEYSIZE) {

        // The key size argument is independent of the static KEYSIZE. The result is {public,
        // private}, each the Base64 of getEncoded(), which is the form getPublicKey and
        // getPrivateKey accept. An invalid size throws, which yields null.
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA");
            keyPairGenerator.initialize(KEYSIZE);// 秘钥长度KeySize，越长安全，但是降低效率
            KeyPair keyPair = keyPairGenerator.genKeyPair();
            RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
            RSAPrivateKey rsaPrivatecKey = (RSAPrivateKey) keyPair.getPrivate();

            String base64PublicKey = bytesToBase64(rsaPublicKey.getEncoded());
            String base64PrivateKey = bytesToBase64(rsaPrivatecKey.getEncoded());

            // Only the public half is written to the log.
            L.sdk("base64PublicKey= " + base64PublicKey);

            return new String[]{base64PublicKey, base64PrivateKey};

        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /*=====  加密算法 RSA ====*/
    public static int KEYSIZE = 512;
    private static int RESERVE_BYTES = 11;
    private static String RSA = "RSA";
    private static String RSA_ECB_PADDING = "RSA/ECB/PKCS1Padding";
    /**
     * Public and mutable; each encrypt or decrypt call reads it afresh when it creates its Cipher.
     */
    public static String Cipher_RSA_Type = RSA_ECB_PADDING;

    /**
     * Static fields initialise in textual order, so KEYSIZE is already 512 here, giving 512 / 8 =
     * 64 bytes. Reassigning KEYSIZE later does not recompute this value or ENCRYPT_BLOCK.
     */
    private static int DECRYPT_BLOCK = KEYSIZE / 8;//密文分段解密块大小，Base64解码后
    /**
     * PKCS#1 v1.5 padding uses at least 11 bytes of each block, so 64 - 11 = 53 plaintext bytes
     * fit per chunk.
     */
    private static int ENCRYPT_BLOCK = DECRYPT_BLOCK - RESERVE_BYTES;//明文分段加密块大小，应小于密钥长度-11

    /**
     * 打印公钥信息
     *
     * @param publicKey
     */
    public static void printPublicKeyInfo(PublicKey publicKey) {
        // The cast is outside any try, so a non-RSA key throws ClassCastException to the caller.
        RSAPublicKey rsaPublicKey = (RSAPublicKey) publicKey;
        L.sdk("----------RSAPublicKey----------");
        L.sdk("Modulus.length=" + rsaPublicKey.getModulus().bitLength());
        L.sdk("Modulus=" + rsaPublicKey.getModulus().toString());
        L.sdk("PublicExponent.length=" + rsaPublicKey.getPublicExponent().bitLength());
        L.sdk("PublicExponent=" + rsaPublicKey.getPublicExponent().toString());

    }

    /**
     * 公钥转换为公钥对象。
     *
     * @param pubKey 公钥
     * @return
     */
    public static PublicKey getPublicKey(String pubKey) {
        PublicKey publicKey = null;
        try {
            // Empty input makes base64ToBytes return null, and the key spec then throws. That
            // exception is caught, so the method returns null.
            byte[] buffer = base64ToBytes(pubKey);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            publicKey = keyFactory.generatePublic(keySpec);
            return publicKey;
        } catch (Exception e) {
            L.sdk(e);
        }
        return publicKey;
    }


    /**
     * 公钥加密
     *
     * @param plainTextData
     * @param publicKey
     * @return
     */
    public static byte[] encryptWithPublicKeyBlock(byte[] plainTextData, PublicKey publicKey) {
        return encryptWithBlock(plainTextData, publicKey);
    }

    /**
     * 公钥解密
     *
     * @param publicKey
     * @return
     */
    public static byte[] decryptWithPublicKeyBlock(byte[] cipherData, PublicKey publicKey) {
        // Reverses encryptWithPrivateKeyBlock when both sides use the same Cipher_RSA_Type.
        return decryptWithBlock(cipherData, publicKey);
    }

    /**
     * 打印密钥信息
     *
     * @param privateKey
     */
    public static void printPrivateKeyInfo(PrivateKey privateKey) {
        RSAPrivateKey rsaPrivatecKey = (RSAPrivateKey) privateKey;
        L.sdk("----------RSAPrivateKey ----------");
        L.sdk("Modulus.length=" + rsaPrivatecKey.getModulus().bitLength());
        L.sdk("Modulus=" + rsaPrivatecKey.getModulus().toString());
        L.sdk("PrivateExponent.length=" + rsaPrivatecKey.getPrivateExponent().bitLength());
        L.sdk("PrivatecExponent=" + rsaPrivatecKey.getPrivateExponent().toString());
    }

    /**
     * 私钥转换为秘钥对象。
     *
     * @param priKey 密钥字符串（经过base64编码）
     * @return
     */
    public static PrivateKey getPrivateKey(String priKey) {
        PrivateKey privateKey = null;
        try {
            byte[] buffer = base64ToBytes(priKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            // The string must be PKCS#8 data, as produced by generateRSAKeyPair; anything else
            // throws, is logged, and leaves the result null.
            privateKey = keyFactory.generatePrivate(keySpec);
        } catch (Exception e) {
            L.sdk(e);
        }
        return privateKey;
    }

    /**
     * 私钥加密
     *
     * @param plainTextData
     * @param privateKey
     * @return
     */
    public static byte[] encryptWithPrivateKeyBlock(byte[] plainTextData, PrivateKey privateKey) {
        return encryptWithBlock(plainTextData, privateKey);
    }

    /**
     * 私钥解密
     *
     * @param cipherData
     * @param privateKey
     * @return
     */
    public static byte[] decryptWithPrivateKeyBlock(byte[] cipherData, PrivateKey privateKey) {
        return decryptWithBlock(cipherData, privateKey);
    }


    /**
     * 支持长数据的加密算法（补码填充）
     *
     * @param plainTextData
     * @param key
     * @return
     */
    private static byte[] encryptWithBlock(byte[] plainTextData, Key key) {

        try {

            // A new Cipher is created per call, so concurrent calls share no cipher state.
            Cipher cipher = Cipher.getInstance(Cipher_RSA_Type);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            int inputLen = plainTextData.length;

            int offset = 0;
            byte[] cache;
            // 对数据分段加密
            int ENCRYPT_BLOCK = XJiamiUtils.ENCRYPT_BLOCK;

            // A positive block size reported by the cipher replaces the default of 53; otherwise
            // the default stays, even for keys larger than 512 bits.
            if (cipher.getBlockSize() > 0) {
                ENCRYPT_BLOCK = cipher.getBlockSize();
            }

            // Each chunk is encrypted on its own and the ciphertexts are concatenated. For
            // example, 120 bytes with chunks of 53 are split into 53, 53 and 14; under a 512-bit
            // key each chunk becomes 64 bytes, so the output is 192 bytes. An empty input skips
            // the loop and returns an empty array.
            if (ENCRYPT_BLOCK > 0) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(plainTextData.length);
                while (inputLen - offset > 0) {
                    if (inputLen - offset > ENCRYPT_BLOCK) {
                        // doFinal resets the cipher afterwards, which lets the same initialised
                        // instance encrypt the next chunk.
                        cache = cipher.doFinal(plainTextData, offset, ENCRYPT_BLOCK);
                        offset = offset + ENCRYPT_BLOCK;
                    } else {
                        cache = cipher.doFinal(plainTextData, offset, inputLen - offset);
                        offset = inputLen;
                    }
                    byteArrayOutputStream.write(cache);
                }
                byte[] bytes = byteArrayOutputStream.toByteArray();
                byteArrayOutputStream.close();
                return bytes;
            } else {
                return cipher.doFinal(plainTextData);
            }
        } catch (Exception e) {
            L.sdk(e);
        }

        // Null signals any failure, such as null data, a key that does not fit the cipher, or a
        // chunk too long for the key's padding.
        return null;
    }


    /**
     * 支持长数据的算法解密（补码填充）
     *
     * @param cipherData
     * @param key
     * @return
     */
    private static byte[] decryptWithBlock(byte[] cipherData, Key key) {

        try {

            Cipher cipher = Cipher.getInstance(Cipher_RSA_Type);
            cipher.init(Cipher.DECRYPT_MODE, key);

            int inputLen = cipherData.length;
            int offset = 0;
            byte[] cache;

            // 对数据分段解密
            int DECRYPT_BLOCK = XJiamiUtils.DECRYPT_BLOCK;//密文分段解密块大小
            // Ciphertext chunks must match the key's modulus length. When the cipher reports no
            // block size, the size is derived from the key itself: a 512-bit modulus gives (512 +
            // 7) / 8 = 64 bytes and a 2048-bit one gives 256, so keys of any size split correctly.
            if (cipher.getBlockSize() > 0) {
                DECRYPT_BLOCK = cipher.getBlockSize();
            } else if (key instanceof RSAKey) {
                DECRYPT_BLOCK = (((RSAKey) key).getModulus().bitLength() + 7) / 8;
            }

            if (DECRYPT_BLOCK > 0) {
                ByteArrayOutputStream out = new ByteArrayOutputStream(cipherData.length);

                // Input should be a whole number of blocks; a shorter trailing piece makes doFinal
                // throw, and the method then returns null.
                while (inputLen - offset > 0) {
                    if (inputLen - offset > DECRYPT_BLOCK) {
                        cache = cipher.doFinal(cipherData, offset, DECRYPT_BLOCK);
                        offset += DECRYPT_BLOCK;
                    } else {
                        cache = cipher.doFinal(cipherData, offset, inputLen - offset);
                        offset = inputLen;
                    }
                    out.write(cache);
                }

                byte[] bytes = out.toByteArray();
                out.close();
                return bytes;

            } else {
                return cipher.doFinal(cipherData);
            }
        } catch (Exception e) {
            L.sdk(e);
        }
        return null;
    }

    /**
     * 秘钥转换为字符串。
     *
     * @param key 秘钥
     * @return
     * @throws Exception
     */
    public static String getKeyString(Key key) throws Exception {
        // Uses the same Base64 form as generateRSAKeyPair, so the result can go back into
        // getPublicKey or getPrivateKey.
        byte[] keyBytes = key.getEncoded();
        return bytesToBase64(keyBytes);
    }

    /**
     * 16进制字符转换成Byte
     *
     * @param strIn
     * @return
     */
    public static byte[] hexString2Bytes(String strIn) {
        // Each pair of characters makes one byte, and for an odd length the last character is
        // dropped: "0a1" yields the single byte 0x0A.
        int len = strIn.length() / 2;
        byte[] b = new byte[len];
        for (int i = 0; i < len; i++) {
            String str = strIn.substring(i * 2, i * 2 + 2);
            // "ff" parses to 255 and byteValue wraps it to -1. A non-hex pair throws
            // NumberFormatException, which is not caught here.
            b[i] = Integer.valueOf(str, 16).byteValue();
        }
        return b;
    }

    /**
     * 16进制字符转换成Ascii
     *
     * @param strIn
     * @return
     */
    public static String hexString2String(String strIn) {
        String strOut = "";
        for (int i = 0; i < strIn.length() / 2; i++) {
            String str = strIn.substring(i * 2, i * 2 + 2);
            // The cast goes through a signed byte, so pairs below 80 map straight to ASCII ("41"
            // gives 'A'), while 80 to ff sign-extend, for example "e9" to char 0xFFE9.
            char c = (char) Integer.valueOf(str, 16).byteValue();
            strOut += c;
        }
        return strOut;
    }

    /**
     * String转换成16进制字符
     *
     * @param strIn
     * @return
     */
    public static String string2HexString(String strIn) {
        StringBuffer out = new StringBuffer();
        for (int i = 0; i < strIn.length(); i++) {
            // Digits are not padded, so the width per character varies: 'A' gives "41", '\n' gives
            // "a", and chars above 0xFF give three or four digits. hexString2String can therefore
            // split the output back correctly only when every char encodes to exactly two digits.
            out = out.append(Integer.toHexString(strIn.charAt(i)));
        }
        return out.toString();
    }

    /**
     * bytes转换成16进制字符串
     *
     * @param hexStringBytes
     * @return
     */
    public static String bytes2HexString(byte[] hexStringBytes) {
        String hexString = "";
        for (int i = 0; i < hexStringBytes.length; i++) {
            // Masking with 0xFF keeps negative bytes from producing eight-digit hex: -1 gives
            // "ff". The zero pad makes 0x0A into "0A", so every byte takes exactly two uppercase
            // characters and hexString2Bytes can reverse the output.
            String hex = Integer.toHexString(hexStringBytes[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            hexString += hex.toUpperCase();
        }
        return hexString;
    }
}
