/*
 * Declares one encode method from Object to Object that can throw EncoderException;
 * EncodedComparator sorts through it.
 */
package app.codec;

import org.apache.commons.codec.EncoderException;

public interface Encoder {
    Object encode(Object object) throws EncoderException;
}
