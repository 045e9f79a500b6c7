package encoding;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 (RFC 2045 alphabet, '=' padding) over the line-based encoder: 3 bytes make one 4-character
 * atom, and every full line of 57 bytes (76 characters) ends with a line break.
 */
public class Base64Encoder extends BaseCharacterEncoder {

  static final char[] ALPHABET =
      "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();

  @Override
  public int bytesPerAtom() {
    return 3;
  }

  @Override
  public int bytesPerLine() {
    return 57;
  }

  /**
   * A short last atom of 1 or 2 bytes is padded with "==" or "=".
   */
  @Override
  public void encodeAtom(OutputStream outStream, byte[] data, int offset, int len)
      throws IOException {
    int b0 = data[offset] & 0xff;
    int b1 = len > 1 ? data[offset + 1] & 0xff : 0;
    int b2 = len > 2 ? data[offset + 2] & 0xff : 0;
    outStream.write(ALPHABET[b0 >>> 2]);
    outStream.write(ALPHABET[((b0 << 4) | (b1 >>> 4)) & 0x3f]);
    outStream.write(len > 1 ? ALPHABET[((b1 << 2) | (b2 >>> 6)) & 0x3f] : '=');
    outStream.write(len > 2 ? ALPHABET[b2 & 0x3f] : '=');
  }
}
