/*
 * Encodes bytes into text by cutting the input into lines of bytesPerLine bytes and each line into
 * atoms of bytesPerAtom bytes. Each atom goes to the subclass's encodeAtom, called between the
 * line hooks and the buffer hooks. encodeStream and encodeBufferStream differ only in which lines
 * get a suffix, and every other overload routes to one of them.
 */
package encoding;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class BaseCharacterEncoder {


  /**
   * Set by encodeBufferPrefix; encodeLineSuffix writes through it, so that prefix must run first.
   */
  public PrintStream printStream;

  public abstract int bytesPerAtom();

  public abstract int bytesPerLine();

  /**
   * Hands back the backing array without copying only when that array spans the whole buffer and
   * all of it remains, as after ByteBuffer.wrap; otherwise it copies the remaining bytes. Either
   * way the position ends at the limit.
   */
  public final byte[] getBytes(ByteBuffer bb) {

    if (bb.hasArray()) {
      byte[] buf = bb.array();
      if (buf.length == bb.capacity() && buf.length == bb.remaining()) {
        ((Buffer) bb).position(bb.limit());
        return buf;
      }
    }
    byte[] ret = new byte[bb.remaining()];
    bb.get(ret);
    return ret;
  }

  /**
   * Returns 0 if the stream is already at its end; a count below buffer.length means the input ran
   * out.
   */
  public int readFully(InputStream in, byte buffer[]) throws IOException {
    for (int i = 0; i < buffer.length; i++) {
      int q = in.read();
      if (q == -1)return i;
      buffer[i] = (byte) q;
    }
    return buffer.length;
  }


  public abstract void encodeAtom(OutputStream outStream, byte databuf[], int offset,
                            int len) throws IOException;


  public void encodeBufferPrefix(OutputStream outStream) throws IOException {
    printStream = new PrintStream(outStream);
  }

  public void encodeBufferSuffix(OutputStream outStream) throws IOException {
  }

  public void encodeLinePrefix(OutputStream outStream, int lineLength) throws IOException {
  }

  public void encodeLineSuffix(OutputStream outStream) throws IOException {
    printStream.println();
  }

  public String encode(byte aBuffer[]) {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    ByteArrayInputStream inStream = new ByteArrayInputStream(aBuffer);
    try {
      encodeStream(inStream, outStream);
      // ISO-8859-1 turns each output byte into exactly one char.
      return outStream.toString("8859_1");
    }
    catch (Exception e) {
      throw new Error("BaseCharacterEncoder.encode internal error");
    }
  }

  public void encodeStream(InputStream inStream, OutputStream outStream)
      throws IOException {
    int j, numBytes;
    byte tmpbuffer[] = new byte[bytesPerLine()];

    encodeBufferPrefix(outStream);

    while (true) {
      // A short read is the last line and gets no suffix. A full line gets one even if the input
      // ends there, since the next read then returns 0. With 57-byte lines, 100 bytes give a
      // 57-byte line with a suffix, then a 43-byte line without.
      numBytes = readFully(inStream, tmpbuffer);
      if (numBytes == 0)break;
      encodeLinePrefix(outStream, numBytes);
      // With 3-byte atoms and 7 bytes read, atoms start at 0, 3 and 6, and the last one is one
      // byte long.
      for (j = 0; j < numBytes; j += bytesPerAtom()) {
        if (j + bytesPerAtom() <= numBytes)encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
        else encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
      }if (numBytes < bytesPerLine())break;
      else encodeLineSuffix(outStream);
    }encodeBufferSuffix(outStream);
  }

  public void encodeStream(ByteBuffer in,
                           OutputStream out) throws IOException {
    encodeStream(getBytes(in), out);
  }

  public void encodeStream(byte aBuffer[], OutputStream outStream) throws IOException {
    encodeStream(new ByteArrayInputStream(aBuffer), outStream);
  }

  public String encode(ByteBuffer in) {
    return encode(getBytes(in));
  }

  public String encodeBuffer(byte aBuffer[]) {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    ByteArrayInputStream inStream = new ByteArrayInputStream(aBuffer);
    try {
      encodeBufferStream(inStream, outStream);
    }
    catch (Exception e) {
      throw new Error("BaseCharacterEncoder.encodeBuffer internal error");
    }
    // Uses the platform default charset, unlike encode.
    return outStream.toString();
  }

  public void encodeBufferStream(InputStream inStream, OutputStream outStream) throws IOException {
    int j, numBytes;
    byte tmpbuffer[] = new byte[bytesPerLine()];

    encodeBufferPrefix(outStream);

    while (true) {
      numBytes = readFully(inStream, tmpbuffer);
      if (numBytes == 0)break;
      encodeLinePrefix(outStream, numBytes);
      for (j = 0; j < numBytes; j += bytesPerAtom()) {
        if (j + bytesPerAtom() <= numBytes)encodeAtom(outStream, tmpbuffer, j, bytesPerAtom());
        else encodeAtom(outStream, tmpbuffer, j, (numBytes) - j);
      }encodeLineSuffix(outStream);
      // The suffix is written before this check, so every line ends with it; empty input yields
      // only the buffer prefix and suffix.
      if (numBytes < bytesPerLine())break;
    }encodeBufferSuffix(outStream);
  }


  public void encodeBufferStream(ByteBuffer in, OutputStream out) throws IOException {
    encodeBufferStream(getBytes(in), out);
  }

  public void encodeBufferStream(byte aBuffer[], OutputStream outStream) throws IOException {
    encodeBufferStream(new ByteArrayInputStream(aBuffer), outStream);
  }

  public String encodeBuffer(ByteBuffer in) {
    return encodeBuffer(getBytes(in));
  }
}
