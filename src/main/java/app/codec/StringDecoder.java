/*
 * Adds a String-to-String overload of decode to Decoder that can throw DecoderException.
 */
package app.codec;

import org.apache.commons.codec.DecoderException;

public interface StringDecoder extends Decoder {
    String decode(String object) throws DecoderException;
}
