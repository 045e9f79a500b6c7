/*
 * Decides whether an archive file matches one of a fixed set of known signatures.
 * matchesKnownSignature skips files outside a size window, opens the file as a ZIP and looks up
 * one named entry. It uses that entry's stored CRC as a cheap prefilter against knownSignatures.
 * Only on a CRC hit does it stream the entry through Md5Digest and compare the result with that
 * signature's hex text. The static initializer fills knownSignatures once at class load, so the
 * list is ready before the first call.
 */
package com.dx.mobile.risk.app;

import com.dx.mobile.risk.app.strings.com.security.shell._sre_.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ApkChecker
{
    /**
     * Source text for the entry name and every expected hash; each is produced by
     * StringDecoder.decode on this string with a fixed integer argument, so the arguments used
     * below depend on this exact string.
     */
    private static final String encodedEntries = "QTQzNEY1QjU2NzIyN0VCQjZGMzk3MEI1MzNFQTc4RkU=~NzA1MjYwMDY2QTM5NTlGMzMyMUYxRjg4Qzc4OTEyMzE=~NkZDQzBGMDg1RDA3RDlGNjM2REFDMkNBMzgwNDRDNjE=~RTRENTRBQ0YwQzFGNjRDNUExMUI2NjE3NTlERjExOTQ=~RkYzMzhEOUY5OTkxNTgxMTBGNDU3MTg4QTBDRDA1N0I=~N0I2MzZCODg4MENFRTg2MkVDNjhEQjg5MTczNkNGRjE=~NjcyRkU4QTY5MEE2NzI2Mjc0RjZENkFGM0IzRTg0Nzc=~MzhBQTJBREEwQkNBNDgxNTQwNkI2QThGQTc3NDI3Q0I=~OTRDODcxMTJGNkM1MUIzOEVEMzg2MzA5MEE0RDJFODY=~NkYzOTU1MDIxQTU3QTIyOEEzQkJGNUZGNTE2RTVCMEU=~NkM1RTMyNUVBNjdFNTkyODRCNUQwOTE5OUQ4Q0NGRjg=~M0I3MzNGMEJBOTc1NzE4NEE2MTZFNkYxNTY4RDI1MjM=~OUM5MUIyNUIxMzcwM0M0REI1NzRFMTlBQTA4Rjg4NTc=~QzQ4MjcyOTVBN0QzOTY5ODYwNjk0MERBMDgyNDcyNDU=~QzczMEU3RTlENjA2MzJGOTUxQjUzMTQyOTBBRkZFRUE=~QzIxREY1M0ZEMjM1MEQxOURFQTAzOUIxRUZFMjZEQUE=~Y2xhc3Nlcy5kZXg=~";
    /**
     * Each element pairs a CRC with expected hash text; read by matchesKnownSignature in list
     * order.
     */
    public static List<SignatureEntry> knownSignatures;

    public static boolean matchesKnownSignature(File file) throws IOException {
        // Only files from 10240 to 102400 bytes inclusive are examined; a 200000-byte file returns
        // false without being opened.
        if (file.length() >= 10240L && file.length() <= 102400L) {
            // try-with-resources closes the ZipFile on every exit, including the true return from
            // inside the loop.
            try (ZipFile zipFile = new ZipFile(file)) {
                ZipEntry zipEntry = zipFile.getEntry(StringDecoder.decode(encodedEntries, 720).toString());
                // A missing entry returns false, and the 5242880-byte cap bounds how much is
                // hashed; getSize() reports -1 for an unknown size, which also passes this check.
                if (zipEntry != null && zipEntry.getSize() <= 5242880L) {
                    // getCrc() gives the unsigned CRC-32 as a long; the cast keeps the low 32 bits
                    // so it can equal the signed constants, e.g. 0xFFFFFFFF becomes -1.
                    int entryCrc = (int)zipEntry.getCrc();
                    Iterator iterator = knownSignatures.iterator();

                    while(true) {
                        SignatureEntry entry;
                        // Skips signatures whose CRC differs; running out of signatures means no
                        // match.
                        do {
                            if (!iterator.hasNext()) {
                                return false;
                            }

                            entry = (SignatureEntry)iterator.next();
                        } while(entry.crc != entryCrc);

                        // The entry is reopened and hashed again for every CRC hit, so a later
                        // signature with the same CRC but different hash text still gets checked.
                        try (InputStream inputStream = zipFile.getInputStream(zipEntry)) {
                            Md5Digest md5 = new Md5Digest();
                            byte[] buffer = new byte[1024];

                            int bytesRead;
                            // Only bytesRead bytes of each chunk go into the digest, so a short
                            // final read does not hash stale buffer contents.
                            while((bytesRead = inputStream.read(buffer, 0, buffer.length)) > -1) {
                                md5.update(ByteBuffer.wrap(buffer, 0, bytesRead));
                            }

                            inputStream.close();
                            byte[] digest = md5.digest();
                            String entryHash = entry.expectedHash;
                            int len = entryHash.length();
                            // Hash text holds two hex characters per byte, e.g. "a1" gives (10 <<
                            // 4) + 1 = 161, stored as byte -95.
                            byte[] signature = new byte[len / 2];

                            for(int i = 0; i < len; i += 2) {
                                int index = i / 2;
                                signature[index] = (byte)((Character.digit(entryHash.charAt(i), 16) << 4) + Character.digit(entryHash.charAt(i + 1), 16));
                            }

                            // A mismatch falls through to the next signature instead of returning
                            // false.
                            if (Arrays.equals(signature, digest)) {
                                return true;
                            }
                        }
                    }
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }

    static {
        // Runs once at class load, before any call to matchesKnownSignature can read the list.
        knownSignatures = new ArrayList();
        knownSignatures.add(new SignatureEntry(290229716, StringDecoder.decode(encodedEntries, 630).toString()));
        knownSignatures.add(new SignatureEntry(736473481, StringDecoder.decode(encodedEntries, 360).toString()));
        knownSignatures.add(new SignatureEntry(-2015207750, StringDecoder.decode(encodedEntries, 0).toString()));
        knownSignatures.add(new SignatureEntry(1228936444, StringDecoder.decode(encodedEntries, 675).toString()));
        knownSignatures.add(new SignatureEntry(1541537644, StringDecoder.decode(encodedEntries, 495).toString()));
        knownSignatures.add(new SignatureEntry(-696269924, StringDecoder.decode(encodedEntries, 225).toString()));
        knownSignatures.add(new SignatureEntry(205737735, StringDecoder.decode(encodedEntries, 90).toString()));
        knownSignatures.add(new SignatureEntry(-2142773449, StringDecoder.decode(encodedEntries, 45).toString()));
        knownSignatures.add(new SignatureEntry(-137042922, StringDecoder.decode(encodedEntries, 540).toString()));
        knownSignatures.add(new SignatureEntry(1089514251, StringDecoder.decode(encodedEntries, 405).toString()));
        knownSignatures.add(new SignatureEntry(-1894885758, StringDecoder.decode(encodedEntries, 135).toString()));
        knownSignatures.add(new SignatureEntry(1341704396, StringDecoder.decode(encodedEntries, 450).toString()));
        knownSignatures.add(new SignatureEntry(-720384037, StringDecoder.decode(encodedEntries, 315).toString()));
        knownSignatures.add(new SignatureEntry(-2095266636, StringDecoder.decode(encodedEntries, 180).toString()));
        knownSignatures.add(new SignatureEntry(-1986761981, StringDecoder.decode(encodedEntries, 270).toString()));
        knownSignatures.add(new SignatureEntry(736473481, StringDecoder.decode(encodedEntries, 360).toString()));
        knownSignatures.add(new SignatureEntry(993117216, StringDecoder.decode(encodedEntries, 585).toString()));
    }
}
