/*
 * Joins the string forms of items with a fixed separator, skipping null items.
 */
package c.t.m.location;

import java.util.Iterator;

public class Joiner {

    private final String separator;

    private Joiner(String separator) {
        // A null separator fails at construction with NullPointerException, so join never sees
        // one.
        this.separator = checkSeparator(separator);
    }

    public static Joiner of(String separator) {
        return new Joiner(separator);
    }

    private String checkSeparator(String separator) {
        if (separator == null) {
            throw new NullPointerException();
        }
        return separator;
    }

    public final String join(Iterable<?> parts) {
        return join(parts.iterator());
    }

    public final String join(Iterator<?> parts) {
        return appendTo(new StringBuilder(), parts).toString();
    }

    private StringBuilder appendTo(StringBuilder builder, Iterator<?> parts) {
        if (parts.hasNext()) {
            Object part = parts.next();
            if (part != null) {
                builder.append(part.toString());
            }
        }
        // Each later non-null part is preceded by the separator: with "," the parts "a", null, "b"
        // give "a,b". An empty iterator gives "".
        while (parts.hasNext()) {
            Object part = parts.next();
            if (part != null) {
                builder.append(separator).append(part.toString());
            }
        }
        return builder;
    }


}
