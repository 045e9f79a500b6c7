/*
 * Implements MD5 incrementally. update gathers input into 64-byte blocks and passes each full
 * block to processBlock, which folds it into the four state words. digest pads the final partial
 * block with 0x80, zeros and the bit length, then returns the 16-byte hash. The constructor calls
 * reset to load the standard start values. Callers make any number of update calls followed by one
 * digest call, as ApkChecker does.
 */
package com.dx.mobile.risk.app;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

public class Md5Digest
{
    /**
     * Rotation amounts, four per round; index (round << 2) | (i & 3), so step 17 (round 1) uses
     * index 5, shift 9.
     */
    public static final int[] ROUND_SHIFTS = {7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21};

    public static final int[] K_TABLE = new int[64];
    static {
        int i = 0;
        while (i < 64) {
            // ++i makes entry 0 use sin(1): floor(2^32 * 0.8415...) = 0xd76aa478; the long-to-int
            // cast keeps the low 32 bits, so values of 2^31 or more turn negative.
            K_TABLE[i] = (int) (long) ((1L << 32) * Math.abs(Math.sin(++i)));
        }
    }

    public int stateA;
    public int stateB;
    public int stateC;
    public int stateD;
    /**
     * Holds a partial block between update calls; its position is the count of pending bytes.
     */
    public ByteBuffer blockBuffer = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
    /**
     * Counts processed blocks; digest uses it with the buffer position to get the message length.
     */
    public int blockCount = 0;

    public Md5Digest() {
        this.reset();
    }

    public final void processBlock(ByteBuffer block) {
        this.blockCount += 1;

        int a = this.stateA;
        int b = this.stateB;
        int c = this.stateC;
        int d = this.stateD;

        // Reads 16 little-endian words starting at the block's current position, and sets the
        // caller's buffer to little-endian order as a side effect.
        IntBuffer buffer = block.order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
        for (int i = 0; i < 64; i++) {
            int quadIndex = i >>> 4;
            int messageIndex = i;
            int f = 0;
            switch (quadIndex) {
                case 0:
                    f = (b & c) | (~b & d);
                    break;
                case 1:
                    // Rounds 1 to 3 permute the word order, e.g. step 17 reads word (85 + 1) & 15
                    // = 6.
                    messageIndex = ((5 * i) + 1) & 0xF;
                    f = (d & b) | (~d & c);
                    break;
                case 2:
                    messageIndex = ((3 * i) + 5) & 0xF;
                    f = b ^ c ^ d;
                    break;
                case 3:
                    messageIndex = 7 * i & 0xF;
                    f = c ^ (b | ~d);
                    break;
                default:
                    // Unexpected quad index
                    break;
            }
            f += a + K_TABLE[i];
            f += buffer.get(messageIndex);
            f = Integer.rotateLeft(f, ROUND_SHIFTS[(quadIndex << 2) | (i & 3)]);
            f += b;

            a = d;
            d = c;
            c = b;
            b = f;
        }

        // Adds the block result onto the running state rather than replacing it.
        this.stateA = a + this.stateA;
        this.stateB = b + this.stateB;
        this.stateC = c + this.stateC;
        this.stateD = d + this.stateD;
    }

    public void reset() {
        this.stateA = 0x67452301;
        this.stateB = 0xefcdab89;
        this.stateC = 0x98badcfe;
        this.stateD = 0x10325476;

        ((Buffer) this.blockBuffer).rewind();
        this.blockCount = 0;
    }

    public byte[] digest() {
        ByteBuffer byteBuffer = this.blockBuffer;
        // Taken before 0x80 is written: with more than 8 bytes free, 0x80 still leaves room for
        // the 8-byte length, e.g. 3 pending bytes leave 61 free, length 24 goes at offset 56.
        int remaining = byteBuffer.remaining();
        int usedBlocks = this.blockCount * 64;
        int byteCount = usedBlocks + byteBuffer.position();
        byteBuffer.put((byte) 0x80);
        while (byteBuffer.hasRemaining()) {
            byteBuffer.put((byte) 0x0);
        }
        // The bit length goes little-endian into the last 8 bytes. When 8 or fewer bytes were
        // free, it goes into an extra all-zero block instead.
        if (remaining > 8) {
            byteBuffer.putLong(byteBuffer.capacity() - 8, byteCount * 8);
        }
        ((Buffer) byteBuffer).rewind();
        this.processBlock(byteBuffer);
        // E.g. 60 pending bytes leave 4 free, too few for the length, so a second block carries
        // it.
        if (remaining <= 8) {
            ByteBuffer finalBegins = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            finalBegins.putLong(finalBegins.capacity() - 8, byteCount * 8);
            this.processBlock(finalBegins);
        }
        // Emits stateA to stateD as little-endian words, giving the 16-byte MD5 output.
        ByteBuffer digestBuffer = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        for (int intHash : new int[] { this.stateA, this.stateB, this.stateC, this.stateD }) {
            digestBuffer.putInt(intHash);
        }
        return digestBuffer.array();
    }

    public void update(ByteBuffer input) {
        ByteBuffer byteBuffer = this.blockBuffer;
        // Tops up a pending partial block first; if the input runs out before the block fills,
        // nothing more is done.
        if (byteBuffer.position() > 0) {
            while (byteBuffer.hasRemaining() && input.hasRemaining()) byteBuffer.put(input.get());
            if (!byteBuffer.hasRemaining()) {
                ((Buffer) byteBuffer).rewind();
                this.processBlock(byteBuffer);
                ((Buffer) byteBuffer).rewind();
            } else {
                return;
            }
        }
        // Whole blocks are hashed straight from the input without copying, e.g. 10 pending bytes
        // plus 100 new ones fill the block with 54 and leave 46 to buffer.
        while (input.remaining() >= 64) {
            this.processBlock(input);
            ((Buffer) input).position(input.position() + 64);
        }
        if (input.hasRemaining()) {
            byteBuffer.put(input);
        }
    }
}
