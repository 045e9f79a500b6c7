/*
 * Adds a byte-array overload of decode to Decoder that can throw DecoderException.
 */
package app.codec;

import org.apache.commons.codec.DecoderException;

public interface ByteDecoder extends Decoder {
    byte[] decode(byte[] object) throws DecoderException;
}
