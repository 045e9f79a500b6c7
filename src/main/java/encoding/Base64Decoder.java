package encoding;

import com.briletia.lib.utils.encode.CEStreamException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * Base64 decoding over the line-based decoder: each 4-character atom gives up to 3 bytes; line
 * breaks and blanks between characters are skipped, and '=' padding ends the data.
 */
public class Base64Decoder extends BaseCharacterDecoder {

  @Override
  public int bytesPerAtom() {
    return 4;
  }

  @Override
  public int bytesPerLine() {
    return 72;
  }

  public byte[] decode(String text) throws IOException {
    return decodeBuffer(text);
  }

  /**
   * Reads the atom's characters; the end of the stream before its first character ends decoding.
   */
  @Override
  public void decodeAtom(PushbackInputStream inStream, OutputStream outStream, int rem)
      throws IOException {
    int[] values = new int[4];
    int count = 0;
    while (count < 4) {
      int c = inStream.read();
      if (c == -1) {
        break;
      }
      if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
        continue;
      }
      values[count++] = c == '=' ? -1 : valueOf(c);
    }
    if (count < 2 || values[0] < 0 || values[1] < 0) {
      throw new CEStreamException();
    }
    outStream.write((values[0] << 2) | (values[1] >>> 4));
    if (count > 2 && values[2] >= 0) {
      outStream.write(((values[1] << 4) | (values[2] >>> 2)) & 0xff);
      if (count > 3 && values[3] >= 0) {
        outStream.write(((values[2] << 6) | values[3]) & 0xff);
      }
    }
  }

  private static int valueOf(int c) throws IOException {
    for (int i = 0; i < Base64Encoder.ALPHABET.length; i++) {
      if (Base64Encoder.ALPHABET[i] == c) {
        return i;
      }
    }
    throw new IOException("Not a base64 character: " + (char) c);
  }
}
