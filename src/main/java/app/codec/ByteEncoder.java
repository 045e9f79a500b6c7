/*
 * Adds a byte-array overload of encode to Encoder that can throw EncoderException.
 */
package app.codec;

import org.apache.commons.codec.EncoderException;

public interface ByteEncoder extends Encoder {
    byte[] encode(byte[] object) throws EncoderException;
}
