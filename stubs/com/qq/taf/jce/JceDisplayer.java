// Stand-in for the JCE (Tars) library's struct printer (com.qq.taf.jce, not served): writes "name: value" lines.
package com.qq.taf.jce;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public class JceDisplayer {

    private final StringBuilder sb;
    private int level = 0;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    public JceDisplayer(StringBuilder sb) {
        this.sb = sb;
    }

    private void ps(String fieldName) {
        for (int i = 0; i < level; ++i) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private String text(Object o) {
        if (o == null) {
            return "null";
        } else if (o instanceof byte[]) {
            return Arrays.toString((byte[]) o);
        } else if (o instanceof short[]) {
            return Arrays.toString((short[]) o);
        } else if (o instanceof int[]) {
            return Arrays.toString((int[]) o);
        } else if (o instanceof long[]) {
            return Arrays.toString((long[]) o);
        } else if (o instanceof float[]) {
            return Arrays.toString((float[]) o);
        } else if (o instanceof double[]) {
            return Arrays.toString((double[]) o);
        } else if (o instanceof boolean[]) {
            return Arrays.toString((boolean[]) o);
        } else if (o instanceof Object[]) {
            return Arrays.deepToString((Object[]) o);
        }
        return String.valueOf(o);
    }

    public JceDisplayer display(boolean b, String fieldName) {
        ps(fieldName);
        sb.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(byte n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(char n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(short n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(int n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(long n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(float n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(double n, String fieldName) {
        ps(fieldName);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String fieldName) {
        ps(fieldName);
        sb.append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(JceStruct v, String fieldName) {
        ps(fieldName);
        sb.append('{').append('\n');
        if (v == null) {
            sb.append('\t').append("null");
        } else {
            v.display(sb, level + 1);
        }
        ps(null);
        sb.append('}').append('\n');
        return this;
    }

    public <T> JceDisplayer display(Collection<T> v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append(v.size()).append(", [").append('\n');
        JceDisplayer jd = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            jd.display(o, null);
        }
        ps(null);
        sb.append(']').append('\n');
        return this;
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        ps(fieldName);
        if (m == null) {
            sb.append("null").append('\n');
            return this;
        }
        sb.append(m.size()).append(", {").append('\n');
        JceDisplayer jd = new JceDisplayer(sb, level + 1);
        for (Map.Entry<K, V> en : m.entrySet()) {
            jd.display(en.getKey(), null);
            jd.display(en.getValue(), null);
        }
        ps(null);
        sb.append('}').append('\n');
        return this;
    }

    public <T> JceDisplayer display(T o, String fieldName) {
        if (o instanceof JceStruct) {
            return display((JceStruct) o, fieldName);
        } else if (o instanceof Collection) {
            return display((Collection<?>) o, fieldName);
        } else if (o instanceof Map) {
            return display((Map<?, ?>) o, fieldName);
        }
        ps(fieldName);
        sb.append(text(o)).append('\n');
        return this;
    }

    private JceDisplayer simple(String text, boolean bSep) {
        sb.append(text);
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public JceDisplayer displaySimple(boolean b, boolean bSep) {
        return simple(b ? "T" : "F", bSep);
    }

    public JceDisplayer displaySimple(byte n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(char n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(short n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(int n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(long n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(float n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(double n, boolean bSep) {
        return simple(String.valueOf(n), bSep);
    }

    public JceDisplayer displaySimple(String s, boolean bSep) {
        return simple(s == null ? "null" : s, bSep);
    }

    public JceDisplayer displaySimple(JceStruct v, boolean bSep) {
        sb.append('{');
        if (v == null) {
            sb.append('\t').append("null");
        } else {
            v.displaySimple(sb, level + 1);
        }
        sb.append('}');
        if (bSep) {
            sb.append('|');
        }
        return this;
    }

    public <T> JceDisplayer displaySimple(T o, boolean bSep) {
        if (o instanceof JceStruct) {
            return displaySimple((JceStruct) o, bSep);
        } else if (o instanceof Collection) {
            StringBuilder items = new StringBuilder("[");
            boolean first = true;
            for (Object e : (Collection<?>) o) {
                if (!first) {
                    items.append('|');
                }
                items.append(e instanceof JceStruct ? ((JceStruct) e).toString() : text(e));
                first = false;
            }
            return simple(items.append(']').toString(), bSep);
        }
        return simple(text(o), bSep);
    }
}
