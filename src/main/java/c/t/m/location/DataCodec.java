/*
 * Static byte and text codecs: MD5 hashing to raw bytes or lower-case hex, zlib-wrapped deflate
 * and inflate of whole byte arrays, zip extraction into a directory, a custom Base64 encoder and
 * decoder, and DES/CBC string encryption. DesCipher depends on the nested Base64, whose encoder
 * inserts a space every sixty characters and whose decoder skips whitespace, so the two match each
 * other. No state is shared apart from constant tables. Most failures end in a null or fallback
 * result; the Base64 and DES paths throw instead.
 */
package c.t.m.location;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DataCodec {

    private static final String LOG_TAG = "pq";

    /**
     * Ignores the context and always returns 2.
     */
    public static int getCodecVersion(Context context) {
        return 2;
    }

    /**
     * Returns the 16-byte MD5 digest of the UTF-8 bytes of s. When hashing fails it logs and
     * returns null; a null s also ends as null, because the NullPointerException is caught.
     */
    public static byte[] md5Bytes(String s) {
        byte[] hashBytes = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = s.getBytes("UTF-8");
            digest.update(bytes);
            hashBytes = digest.digest();
        } catch (Exception e) {
            Logger.e(LOG_TAG, "getMD5Byte exception", e);
        }
        return hashBytes;
    }

    /**
     * Returns the MD5 hex of the input, or the input itself if hashing fails.
     */
    public static String md5Hex(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = s.getBytes("UTF-8");
            digest.update(bytes);
            byte[] hashBytes = digest.digest();
            // The empty separator gives 32 lower-case hex digits for the 16-byte digest.
            return toHexString(hashBytes, "");
        } catch (Exception e) {
            return s;
        }
    }

    /**
     * Reverses deflate. It reads the stream 1024 bytes at a time and grows the result by copying
     * into a new array for each chunk, so copying cost rises with the square of the output size.
     * Returns null for null input or for data that is not a valid stream; an empty stream yields
     * an empty array.
     */
    @Nullable
    public static byte[] inflate(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        ByteArrayInputStream byteInput = new ByteArrayInputStream(bytes);
        InputStream inflateInput = new InflaterInputStream(byteInput);
        byte[] uncompressed = new byte[0];
        byte[] buf = new byte[1024];
        try {
            while (true) {
                int bytesRead = inflateInput.read(buf);
                if (bytesRead > 0) {
                    byte[] tmp = new byte[uncompressed.length + bytesRead];
                    System.arraycopy(uncompressed, 0, tmp, 0, uncompressed.length);
                    System.arraycopy(buf, 0, tmp, uncompressed.length, bytesRead);
                    uncompressed = tmp;
                }

                // A read of -1 marks end of stream, and a read of 0 also ends the loop.
                if (bytesRead <= 0) {
                    break;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            IoUtil.closeQuietly(inflateInput);
            IoUtil.closeQuietly(byteInput);
        }
        return uncompressed;
    }

    /**
     * bytes转换成16进制字符串
     */
    public static String toHexString(byte[] b, String splitor) {
        // Each byte becomes two lower-case hex digits followed by the separator, including after
        // the last byte. For example, {0x0A, 0xFF} with ":" gives "0a:ff:".
        StringBuilder sb = new StringBuilder();
        for (byte aB : b) {
            // Masking with 0xFF maps negative bytes into 0..255, so (byte) -1 becomes "ff" instead
            // of a sign-extended value.
            String hex = Integer.toHexString(aB & 0xFF);
            // Single digits get a leading zero so every byte takes exactly two characters.
            if (hex.length() != 2) {
                hex = '0' + hex;
            }
            sb.append(hex).append(splitor);
        }
        return sb.toString();
    }

    /**
     * > deflate
     */
    public static byte[] deflate(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        // The output is zlib-wrapped deflate data, the format inflate reads back. Null input gives
        // null, and a write failure also gives null.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DeflaterOutputStream dos = new DeflaterOutputStream(baos);
        try {
            dos.write(bytes, 0, bytes.length);
            // finish must run before the buffer is read so the compressor emits its last block and
            // trailer; without it the result would be cut short.
            dos.finish();
            dos.flush();
            dos.close();
        } catch (Exception e) {
            return null;
        }
        return baos.toByteArray();
    }

    public static String unzip(File zipFile, String destDirPath) {
        // Extracts every entry under destDirPath. It returns the name of the last parent directory
        // it had to create for a file entry, or null when none was needed or any error occurs.
        // Example: entry "maps/a.bin" into an empty target creates target/maps and returns "maps".
        // If a directory entry "maps/" comes first, that entry creates the folder and the result
        // stays null. Files already on disk are overwritten.
        ZipInputStream zin = null;
        FileInputStream fis = null;
        FileOutputStream fout = null;
        String rootDir = null;

        try {
            // The canonical form resolves ".." and symbolic links once, so every entry can be
            // compared against it.
            String destCanonicalPath = new File(destDirPath, "").getCanonicalPath();
            fis = new FileInputStream(zipFile);
            zin = new ZipInputStream(fis);
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {

                File entryFile = new File(destDirPath, entry.getName());
                // An entry whose canonical path lands outside the target aborts the whole
                // extraction, which then returns null. Files written before that entry stay on
                // disk.
                if (!isWithinDir(entryFile, destCanonicalPath)) {
                    throw new IOException("zip entry outside target dir: " + entry.getName());
                }
                if (Logger.isDebug()) {
                    Logger.d(LOG_TAG, "entry = " + entryFile.getAbsolutePath());
                }
                if (entry.isDirectory()) {
                    if (!entryFile.exists()) {
                        entryFile.mkdirs();
                    }
                } else {
                    File parent = entryFile.getParentFile();
                    if (parent != null && !parent.exists()) {
                        rootDir = parent.getName();
                        //mkdir mor parent dirs
                        parent.mkdirs();
                    }
                    // Each file entry gets its own stream, which is closed before the next entry,
                    // so the finally block only ever closes the last one.
                    fout = new FileOutputStream(entryFile);
                    byte[] buffer = new byte[1024];
                    int n = 0;
                    while ((n = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, n);
                    }
                    fout.flush();
                    fout.close();
                    zin.closeEntry();
                }
            }

            zin.close();
            fis.close();
        } catch (Throwable t) {
            return null;
        } finally {
            IoUtil.closeQuietly(fout);
            IoUtil.closeQuietly(zin);
            IoUtil.closeQuietly(fis);
        }

        return rootDir;
    }

    /**
     * Compares canonical paths. The separator-terminated prefix stops a sibling such as
     * "/data/out2" from matching "/data/out"; the directory itself matches by equality.
     */
    private static boolean isWithinDir(File file, String dirCanonicalPath) throws IOException {
        String path = file.getCanonicalPath();
        String prefix = dirCanonicalPath.endsWith(File.separator)
                ? dirCanonicalPath : dirCanonicalPath + File.separator;
        return path.equals(dirCanonicalPath) || path.startsWith(prefix);
    }

    public static class Base64 {
        private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

        public static String encode(byte[] bytes) {
            int iLen = bytes.length;
            int iLine = 0;
            StringBuffer sb = new StringBuffer(iLen * 3 / 2);
            int i;
            // Handles whole three-byte groups: each is packed into 24 bits and split into four
            // 6-bit alphabet indices. Any one or two leftover bytes are padded below.
            for (i = 0; i <= iLen - 3; i += 3) {
                int b = (bytes[i] & 0xff) << 16 | (bytes[i + 1] & 0xff) << 8 | bytes[i + 2] & 0xff;
                sb.append(ALPHABET[b >> 18 & 0x3f]);
                sb.append(ALPHABET[b >> 12 & 0x3f]);
                sb.append(ALPHABET[b >> 6 & 0x3f]);
                sb.append(ALPHABET[b & 0x3f]);
                // a space after every 15 groups
                if (iLine++ >= 14) {
                    iLine = 0;
                    sb.append(" ");
                }
            }
            // Two leftover bytes give three characters plus "=", and one leftover byte gives two
            // characters plus "==". For example, bytes {0x4D, 0x61} pack to 0x4D6100 and encode to
            // "TWE=".
            if (i == iLen - 2) {
                int b = (bytes[i] & 0xff) << 16 | (bytes[i + 1] & 0xff) << 8;
                sb.append(ALPHABET[b >> 18 & 0x3f]);
                sb.append(ALPHABET[b >> 12 & 0x3f]);
                sb.append(ALPHABET[b >> 6 & 0x3f]);
                sb.append("=");
            } else if (i == iLen - 1) {
                int b = (bytes[i] & 0xff) << 16;
                sb.append(ALPHABET[b >> 18 & 0x3f]);
                sb.append(ALPHABET[b >> 12 & 0x3f]);
                sb.append("==");
            }
            return sb.toString();
        }

        /**
         * Maps a character back to its 6-bit value. "=" counts as zero so padded groups still
         * decode; any other character outside the alphabet throws.
         */
        private static int decodeChar(char c) {
            int b = 0;
            if (c >= 'A' && c <= 'Z')
                b = c - 'A';
            else if (c >= 'a' && c <= 'z')
                b = 26 + (c - 'a');
            else if (c >= '0' && c <= '9')
                b = 26 + 26 + (c - '0');
            else if (c == '+')
                b = 62;
            else if (c == '/')
                b = 63;
            else if (c == '=')
                b = 0;
            else
                throw new RuntimeException("unexpected code: " + c);
            return b;
        }


        /**
         * An IOException from decodeTo is rethrown unchecked. A character outside the alphabet, or
         * a final group shorter than four characters, also ends in a RuntimeException.
         */
        public static byte[] decode(String s) {

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                decodeTo(s, bos);
            } catch (IOException e) {
                throw new RuntimeException();
            }
            byte[] decodedBytes = bos.toByteArray();
            try {
                bos.close();
            } catch (IOException ex) {
                System.err.println("Error while decoding BASE64: " + ex.toString());
            }
            return decodedBytes;
        }

        private static void decodeTo(String s, OutputStream out) throws IOException {
            int I = s.length();
            int i = 0;
            while (true) {
                // Skips spaces and control characters between groups, which removes the separators
                // that encode inserts.
                while (i < I && s.charAt(i) <= ' ')
                    i++;
                if (i == I)
                    break;

                int bits = decodeChar(s.charAt(i)) << 18 | decodeChar(s.charAt(i + 1)) << 12 |
                        decodeChar(s.charAt(i + 2)) << 6 | decodeChar(s.charAt(i + 3));

                out.write(bits >> 16 & 0xff);

                // "=" in the third position means the group holds one real byte, and in the fourth
                // position two. Decoding stops there and ignores anything after it.
                if (s.charAt(i + 2) == '=')
                    break;
                out.write(bits >> 8 & 0xff);

                if (s.charAt(i + 3) == '=')
                    break;
                out.write(bits & 0xff);
                i = i + 4;
            }
        }

    }

    // DES加密
    public static class DesCipher {
        private static byte[] IV = new byte[]{0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8};


        /**
         * Encrypts the default-charset bytes of source with DES in CBC mode, using PKCS5 padding
         * and the fixed IV above, and returns the nested Base64 text. The key is the
         * default-charset bytes of calKey; if the provider rejects that key, init throws.
         */
        public static String encrypt(String source, String calKey) throws Exception {
            IvParameterSpec zeroIv = new IvParameterSpec(IV);
            SecretKeySpec key = new SecretKeySpec(calKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            byte[] encryptedData = cipher.doFinal(source.getBytes());

            return Base64.encode(encryptedData);
        }

        /**
         * The inverse of encrypt. The same key text, IV and charset must be used; otherwise
         * doFinal throws on bad padding or returns different text.
         */
        public static String decrypt(final String source, String calKey) throws Exception {
            final byte[] encrypted = Base64.decode(source);
            IvParameterSpec zeroIv = new IvParameterSpec(IV);
            SecretKeySpec key = new SecretKeySpec(calKey.getBytes(), "DES");
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            byte[] decryptedData = cipher.doFinal(encrypted);
            return new String(decryptedData);
        }

    }
}
