// Stand-in for the JCE (Tars) library's reader (com.qq.taf.jce, not served): decodes what JceOutputStream writes.
package com.qq.taf.jce;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class JceInputStream {

    private ByteBuffer bs;
    protected String sServerEncoding = "GBK";

    private int headType;
    private int headTag;

    public JceInputStream() {
        bs = ByteBuffer.allocate(0);
    }

    public JceInputStream(byte[] bs) {
        this.bs = ByteBuffer.wrap(bs);
    }

    public JceInputStream(byte[] bs, int pos) {
        this.bs = ByteBuffer.wrap(bs);
        this.bs.position(pos);
    }

    public JceInputStream(ByteBuffer bs) {
        this.bs = bs;
    }

    public void wrap(byte[] data) {
        bs = ByteBuffer.wrap(data);
    }

    public int setServerEncoding(String encoding) {
        sServerEncoding = encoding;
        return 0;
    }

    private int readHead(ByteBuffer b) {
        byte first = b.get();
        headType = first & 0x0F;
        headTag = (first & 0xF0) >> 4;
        if (headTag == 15) {
            headTag = b.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    private int peekHead() {
        return readHead(bs.duplicate());
    }

    private boolean skipToTag(int tag) {
        try {
            while (bs.hasRemaining()) {
                int len = peekHead();
                if (headType == JceStruct.STRUCT_END || tag <= headTag) {
                    return tag == headTag && headType != JceStruct.STRUCT_END;
                }
                bs.position(bs.position() + len);
                skipField(headType);
            }
        } catch (BufferUnderflowException e) {
            return false;
        }
        return false;
    }

    private void skipToStructEnd() {
        do {
            readHead(bs);
            skipField(headType);
        } while (headType != JceStruct.STRUCT_END);
    }

    private void skipField() {
        readHead(bs);
        skipField(headType);
    }

    private void skipField(int type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP: {
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                readHead(bs);
                int size = read(0, 0, true);
                skip(size);
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new RuntimeException("invalid type: " + type);
        }
    }

    private void skip(int len) {
        bs.position(bs.position() + len);
    }

    private RuntimeException missing(int tag) {
        return new RuntimeException("require field not exist, tag: " + tag);
    }

    private RuntimeException mismatch(int tag) {
        return new RuntimeException("type mismatch, tag: " + tag + ", type: " + headType);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.BYTE:
                    return bs.get();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return c;
    }

    public short read(short n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.BYTE:
                    return bs.get();
                case JceStruct.SHORT:
                    return bs.getShort();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public int read(int n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.BYTE:
                    return bs.get();
                case JceStruct.SHORT:
                    return bs.getShort();
                case JceStruct.INT:
                    return bs.getInt();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public long read(long n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.BYTE:
                    return bs.get();
                case JceStruct.SHORT:
                    return bs.getShort();
                case JceStruct.INT:
                    return bs.getInt();
                case JceStruct.LONG:
                    return bs.getLong();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public float read(float n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.FLOAT:
                    return bs.getFloat();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public double read(double n, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            switch (headType) {
                case JceStruct.ZERO_TAG:
                    return 0;
                case JceStruct.FLOAT:
                    return bs.getFloat();
                case JceStruct.DOUBLE:
                    return bs.getDouble();
                default:
                    throw mismatch(tag);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return n;
    }

    public String readString(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            int len;
            switch (headType) {
                case JceStruct.STRING1:
                    len = bs.get() & 0xFF;
                    break;
                case JceStruct.STRING4:
                    len = bs.getInt();
                    break;
                default:
                    throw mismatch(tag);
            }
            byte[] ss = new byte[len];
            bs.get(ss);
            try {
                return new String(ss, sServerEncoding);
            } catch (UnsupportedEncodingException e) {
                return new String(ss);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public String read(String s, int tag, boolean isRequire) {
        String r = readString(tag, isRequire);
        return r == null ? s : r;
    }

    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        JceStruct ref = null;
        if (skipToTag(tag)) {
            try {
                ref = o.getClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            readHead(bs);
            if (headType != JceStruct.STRUCT_BEGIN) {
                throw mismatch(tag);
            }
            ref.readFrom(this);
            skipToStructEnd();
        } else if (isRequire) {
            throw missing(tag);
        }
        return ref;
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            readHead(bs);
            if (headType == JceStruct.SIMPLE_LIST) {
                readHead(bs);
                int size = read(0, 0, true);
                byte[] out = new byte[size];
                bs.get(out);
                return out;
            } else if (headType == JceStruct.LIST) {
                int size = read(0, 0, true);
                byte[] out = new byte[size];
                for (int i = 0; i < size; i++) {
                    out[i] = read(out[0], 0, true);
                }
                return out;
            }
            throw mismatch(tag);
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    private int listSize(int tag) {
        readHead(bs);
        if (headType != JceStruct.LIST) {
            throw mismatch(tag);
        }
        return read(0, 0, true);
    }

    public boolean[] read(boolean[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            boolean[] out = new boolean[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read(false, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public short[] read(short[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            short[] out = new short[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read((short) 0, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public int[] read(int[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            int[] out = new int[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read(0, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public long[] read(long[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            long[] out = new long[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read(0L, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public float[] read(float[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            float[] out = new float[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read(0f, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    public double[] read(double[] l, int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            double[] out = new double[listSize(tag)];
            for (int i = 0; i < out.length; i++) {
                out[i] = read(0d, 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T[] read(T[] l, int tag, boolean isRequire) {
        if (l == null || l.length == 0) {
            throw new RuntimeException("unable to get type of key and value.");
        }
        if (skipToTag(tag)) {
            int size = listSize(tag);
            T[] out = (T[]) Array.newInstance(l[0].getClass(), size);
            for (int i = 0; i < size; i++) {
                out[i] = (T) read((Object) l[0], 0, true);
            }
            return out;
        } else if (isRequire) {
            throw missing(tag);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <K, V> HashMap<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        HashMap<K, V> out = new HashMap<>();
        if (m == null || m.isEmpty()) {
            return out;
        }
        Map.Entry<K, V> en = m.entrySet().iterator().next();
        if (skipToTag(tag)) {
            readHead(bs);
            if (headType != JceStruct.MAP) {
                throw mismatch(tag);
            }
            int size = read(0, 0, true);
            for (int i = 0; i < size; i++) {
                K k = (K) read((Object) en.getKey(), 0, true);
                V v = (V) read((Object) en.getValue(), 1, true);
                out.put(k, v);
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> readList(List<T> l, int tag, boolean isRequire) {
        ArrayList<T> out = new ArrayList<>();
        if (l == null || l.isEmpty()) {
            return out;
        }
        if (skipToTag(tag)) {
            int size = listSize(tag);
            for (int i = 0; i < size; i++) {
                out.add((T) read((Object) l.get(0), 0, true));
            }
        } else if (isRequire) {
            throw missing(tag);
        }
        return out;
    }

    public <T> Object read(T o, int tag, boolean isRequire) {
        if (o instanceof Byte) {
            return read((byte) 0, tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(false, tag, isRequire);
        } else if (o instanceof Short) {
            return read((short) 0, tag, isRequire);
        } else if (o instanceof Integer) {
            return read(0, tag, isRequire);
        } else if (o instanceof Long) {
            return read(0L, tag, isRequire);
        } else if (o instanceof Float) {
            return read(0f, tag, isRequire);
        } else if (o instanceof Double) {
            return read(0d, tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<?, ?>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List<?>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        } else if (o instanceof boolean[]) {
            return read((boolean[]) o, tag, isRequire);
        } else if (o instanceof short[]) {
            return read((short[]) o, tag, isRequire);
        } else if (o instanceof int[]) {
            return read((int[]) o, tag, isRequire);
        } else if (o instanceof long[]) {
            return read((long[]) o, tag, isRequire);
        } else if (o instanceof float[]) {
            return read((float[]) o, tag, isRequire);
        } else if (o instanceof double[]) {
            return read((double[]) o, tag, isRequire);
        } else if (o instanceof Object[]) {
            return read((Object[]) o, tag, isRequire);
        }
        throw new RuntimeException("read object error: unsupport type.");
    }
}
