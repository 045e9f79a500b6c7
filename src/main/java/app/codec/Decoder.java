/*
 * Declares one decode method from Object to Object that can throw DecoderException.
 */
package app.codec;

import org.apache.commons.codec.DecoderException;

public interface Decoder {
    Object decode(Object object) throws DecoderException;
}
