/*
 * Adds encodeString for String input, kept separate from the inherited encode(Object).
 */
package app.codec;

import org.apache.commons.codec.EncoderException;

public interface StringEncoder extends Encoder {
    String encodeString(String object) throws EncoderException;
}
