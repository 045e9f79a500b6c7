/*
 * Holds a CRC prefilter value and the expected MD5 digest as hex text.
 */
package com.dx.mobile.risk.app;

public class SignatureEntry
{
    public int crc;
    public String expectedHash;

    public SignatureEntry(int crc, String expectedHash)
    {
        this.crc = crc;
        this.expectedHash = expectedHash;
    }
}
