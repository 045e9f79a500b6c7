/*
 * Turns character-encoded input back into bytes through overridable hooks: one buffer prefix, then
 * for each line a prefix giving the line's byte count, the atom decodes and a suffix, then one
 * buffer suffix. Every input overload ends in decodeBuffer(InputStream, OutputStream), and its
 * PushbackInputStream is shared by all hooks.
 */
package encoding;

import com.briletia.lib.utils.encode.CEStreamException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.nio.ByteBuffer;

public abstract class BaseCharacterDecoder {


  public abstract int bytesPerAtom();

  public abstract int bytesPerLine();

  /**
   * The default throws CEStreamException, which decodeBuffer treats as the signal to stop its line
   * loop.
   */
  public void decodeAtom(PushbackInputStream inStream,
                            OutputStream outStream, int rem) throws IOException {
    throw new CEStreamException();
  }


  public void decodeBufferPrefix(PushbackInputStream aStream,
                                    OutputStream bStream) throws IOException {
  }


  public void decodeBufferSuffix(PushbackInputStream aStream,
                                    OutputStream bStream) throws IOException {
  }


  /**
   * A return of -1 ends the line loop in decodeBuffer.
   */
  public int decodeLinePrefix(PushbackInputStream aStream,
                                 OutputStream bStream) throws IOException {
    return bytesPerLine();
  }

  public void decodeLineSuffix(PushbackInputStream aStream,
                                  OutputStream bStream) throws IOException {
  }

  /**
   * Returns -1 only if the stream ends before any byte is read; otherwise it returns the count
   * read, which is below len if the stream ends early.
   */
  public int readFully(InputStream instream, byte buffer[], int offset,
                          int len) throws IOException {
    for (int i = 0; i < len; i++) {
      int q = instream.read();
      if (q == -1)
        return i == 0 ? -1 : i;
      buffer[i + offset] = (byte) q;
    }
    return len;
  }


  public void decodeBuffer(InputStream aStream, OutputStream bStream)
      throws IOException {
    int inputOffset;
    PushbackInputStream ps = new PushbackInputStream(aStream);

    decodeBufferPrefix(ps, bStream);

    while (true) {
      int length;

      try {
        length = decodeLinePrefix(ps, bStream);
        if (length == -1) {
          break;
        }

        // The loop stops one atom short so that the last atom is decoded below it. With 4-byte
        // atoms and length 10, atoms at 0 and 4 run here and the last 2 bytes go to the else
        // branch; with length 8, the final full atom takes the == branch.
        for (inputOffset = 0; inputOffset + bytesPerAtom() < length;
             inputOffset += bytesPerAtom()) {
          decodeAtom(ps, bStream, bytesPerAtom());
          bytesPerAtom();
        }

        if (inputOffset + bytesPerAtom() == length) {
          decodeAtom(ps, bStream, bytesPerAtom());
          bytesPerAtom();
        } else {
          decodeAtom(ps, bStream, length - inputOffset);
        }
        decodeLineSuffix(ps, bStream);
      }
      catch (CEStreamException cestreamexception) {
        break;
      }
    }
    decodeBufferSuffix(ps, bStream);
  }


  public byte[] decodeBuffer(InputStream in) throws IOException {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    decodeBuffer(in, outStream);
    return outStream.toByteArray();
  }


  public byte[] decodeBuffer(String in) throws IOException {
    byte aStream[] = new byte[in.length()];
    // This deprecated getBytes overload keeps the low eight bits of each char, giving one byte per
    // character.
    in.getBytes(0, in.length(), aStream, 0);
    ByteArrayInputStream inStream = new ByteArrayInputStream(aStream);
    ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
    decodeBuffer(inStream, outputstream);
    return outputstream.toByteArray();
  }

  public ByteBuffer decodeBufferToByteBuffer(InputStream in)
      throws IOException {
    return ByteBuffer.wrap(decodeBuffer(in));
  }

  public ByteBuffer decodeBufferToByteBuffer(String in)
      throws IOException {
    return ByteBuffer.wrap(decodeBuffer(in));
  }
}
