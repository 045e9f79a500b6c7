/*
 * Orders two objects by their encoded forms. Both arguments go through the StringEncoder's
 * inherited encode(Object), are cast to Comparable and are compared. An EncoderException makes the
 * pair compare as equal, returning 0.
 */
package app.codec;

import java.util.Comparator;

import org.apache.commons.codec.EncoderException;

public class EncodedComparator implements Comparator {
    public final StringEncoder encoder;

    public EncodedComparator() {
        this.encoder = null;
    }

    public EncodedComparator(final StringEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public int compare(Object o1, Object o2) {
        int compareCode = 0;

        try {
            final Comparable s1 = (Comparable) this.encoder.encode(o1);
            final Comparable s2 = (Comparable) this.encoder.encode(o2);
            compareCode = s1.compareTo(s2);
        } catch (EncoderException ee) {
            compareCode = 0;
        }


        return compareCode;
    }
}
