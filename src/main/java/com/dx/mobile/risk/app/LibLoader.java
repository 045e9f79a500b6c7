/*
 * Loads a named native library, first from the app's native library directory or the class
 * loader's library search path, and otherwise by copying the library out of the installed APK and
 * its splits into the app's data directory. loadLibrary drives the whole flow. An existing file is
 * passed to System.loadLibrary unless its first four bytes are a zip header, and loadExtracted is
 * the fallback. With no file, ABI names from detectElfAbi and getSupportedAbis are ordered through
 * addAbiCandidate, and extractFromApks is tried for each. Extracted copies are named by a hash of
 * the entry's metadata, so an unchanged entry is reused and older copies are removed by
 * deleteStaleCopies.
 */
package com.dx.mobile.risk.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.dx.mobile.risk.app.strings.com.security.shell._sre_.StringTable;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class LibLoader {
    /**
     * Passed with an index to StringTable.lookup for every path pattern, file name and log message
     * in this class.
     */
    private static final String STRING_POOL;

    static {
        STRING_POOL = "";
    }

    /**
     * Extracts the library entry from the given archive into the app's data directory.
     * @return the extracted file, or null if no archive holds the entry
     */
    public static File extractLibrary(Context ctx, File apk, String libabi, String dl_abi) throws IOException {
        String dataDir = ctx.getApplicationInfo().dataDir;
        // Only the single given archive is searched, and the entry name is formatted from libabi
        // alone; dl_abi is forwarded only to shape the output file name.
        return extractZipEntry(Arrays.asList(apk), String.format(StringTable.lookup(STRING_POOL, 417).toString(), libabi), new File(dataDir), StringTable.lookup(STRING_POOL, 251).toString(), dl_abi, libabi);
    }

    /**
     * The result lists the most preferred ABI first. On devices where SUPPORTED_ABIS is empty, it
     * falls back to CPU_ABI, followed by CPU_ABI2 when that is non-empty.
     */
    public static String[] getSupportedAbis() {
        String[] abis = Build.SUPPORTED_ABIS;
        if (abis.length > 0) {
            return abis;
        }

        String abi2 = Build.CPU_ABI2;
        if (!TextUtils.isEmpty(abi2)) {
            return new String[]{Build.CPU_ABI, abi2};
        }

        return new String[]{Build.CPU_ABI};
    }


    /**
     * The base APK is listed before any splits, so the base wins when several archives hold the
     * same entry. splitSourceDirs is null when the app has no splits.
     */
    public static File extractFromApks(Context ctx, String libabi, String dl_abi) throws IOException {
        ApplicationInfo appinfo = ctx.getApplicationInfo();
        String dataDir = appinfo.dataDir;
        ArrayList<File> srcApks = new ArrayList<>();
        srcApks.add(new File(appinfo.sourceDir));
        String[] splitSrcDirs = appinfo.splitSourceDirs;
        if (splitSrcDirs != null) {
            for (String splitSrcDir : splitSrcDirs) {
                srcApks.add(new File(splitSrcDir));
            }
        }
        return extractZipEntry(srcApks, String.format(StringTable.lookup(STRING_POOL, 483).toString(), dl_abi, libabi), new File(dataDir), StringTable.lookup(STRING_POOL, 246).toString(), dl_abi, libabi);
    }

    /**
     * Returns the extracted file from the first archive that holds zipEntry, or null when none
     * does. The finally block closes each ZipFile, including when continue skips an archive
     * without the entry.
     */
    public static File extractZipEntry(List<File> zipFiles, String zipEntry, File outputDir, String subdir, String dl_abi, String libabi) throws IOException {
        for (File zipFile: zipFiles) {
            ZipFile z = new ZipFile(zipFile);
            try {
                ZipEntry entry = z.getEntry(zipEntry);
                if (entry == null) {
                    continue;
                }
                // The time, CRC and size are all part of the hashed text, so changing any of them
                // produces a new hash and therefore a new output file name.
                String fingerprint = String.format(StringTable.lookup(STRING_POOL, 288).toString(), StringTable.lookup(STRING_POOL, 5).toString(), Long.valueOf(entry.getTime()), Long.valueOf(entry.getCrc()), Long.valueOf(entry.getSize()));
                // This value remains the hash only if the charset lookup throws, and then every
                // version of the entry maps to the same file name.
                int hash = 666;

                // MurmurHash2 of the entry fingerprint
                try {
                    byte[] data = fingerprint.getBytes(StringTable.lookup(STRING_POOL, 256).toString());
                    int length = data.length;
                    int h = 0x9747b28c ^ length;
                    int blocks = length / 4;
                    for (int n = 0; n < blocks; n++) {
                        int off = n * 4;
                        // Four bytes are assembled little-endian into one word before being mixed.
                        int k = ((data[off] & 0xff) + ((data[off + 1] & 0xff) << 8)
                                + ((data[off + 2] & 0xff) << 16) + ((data[off + 3] & 0xff) << 24))
                                * 1540483477;
                        h = h * 1540483477 ^ (k >>> 24 ^ k) * 1540483477;
                    }
                    // Worked example: a 10-byte fingerprint gives blocks = 2 and tail = 8. Since
                    // 10 % 4 = 2, the switch enters case 2 and falls through into case 1, mixing
                    // bytes 9 and 8.
                    int tail = length & ~3;
                    switch (length % 4) {
                        case 3:
                            h ^= (data[tail + 2] & 0xff) << 16;
                        case 2:
                            h ^= (data[tail + 1] & 0xff) << 8;
                        case 1:
                            h = ((data[tail] & 0xff) ^ h) * 1540483477;
                    }
                    // The final shifts and multiply spread the last bytes' influence across all 32
                    // bits.
                    int mixed = (h >>> 13 ^ h) * 1540483477;
                    hash = mixed ^ mixed >>> 15;
                } catch (UnsupportedEncodingException ignored) {}

                File dst = new File(outputDir, String.format(StringTable.lookup(STRING_POOL, 359).toString(), subdir, dl_abi, libabi, Integer.valueOf(hash)));
                // A file with the same hashed name already holds this exact entry, so it is
                // returned without copying.
                if (dst.exists()) {
                    return dst;
                }

                File dstParent = dst.getParentFile();
                dstParent.mkdirs();
                // The temporary file sits in the destination directory, so the rename stays within
                // one directory and the final name only appears once the copy has finished.
                File tmp = File.createTempFile(StringTable.lookup(STRING_POOL, 265).toString(), StringTable.lookup(STRING_POOL, 91).toString(), dstParent);
                InputStream is = z.getInputStream(entry);
                try {
                    FileOutputStream fos = new FileOutputStream(tmp);
                    try {
                        byte[] buf = new byte[4096];
                        int num = 0;
                        // read returns -1 at end of stream, which ends the loop.
                        while ((num = is.read(buf)) > 0) {
                            fos.write(buf, 0, num);
                        }
                    }finally {
                        fos.close();
                    }
                }finally {
                    is.close();
                }

                tmp.renameTo(dst);

                // A failure while cleaning up must not hide the successful extraction, so it is
                // ignored.
                try {
                    deleteStaleCopies(dstParent, libabi, dst.getName());
                } catch (Exception ignored) {}
                return dst;
            }finally {
                z.close();
            }
        }
        return null;
    }

    // Reads the e_machine field of an ELF header
    public static String detectElfAbi() throws IOException {
        RandomAccessFile raf = new RandomAccessFile(new File(StringTable.lookup(STRING_POOL, 220).toString()), StringTable.lookup(STRING_POOL, 313).toString());
        // e_machine starts at offset 0x12. Only its low byte is read, which is enough for a
        // little-endian header because every value handled below is under 256.
        raf.seek(0x12);
        // At end of file read returns -1, which falls through to the default case and yields null.
        int b = raf.read();
        raf.close();
        switch (b) {
            case 3: // EM_386
                return StringTable.lookup(STRING_POOL, 412).toString();
            case 40: // EM_ARM
                return StringTable.lookup(STRING_POOL, 203).toString();
            case 62: // EM_X86_64
                return StringTable.lookup(STRING_POOL, 177).toString();
            case 183: // EM_AARCH64
                return StringTable.lookup(STRING_POOL, 504).toString();
            default:
                return null;
        }
    }

    public static void loadLibrary(Context ctx, String libName) throws LinkageError {
        if (ctx == null) {
            throw new UnsatisfiedLinkError(StringTable.lookup(STRING_POOL, 143).toString());
        }

        if (libName.contains(StringTable.lookup(STRING_POOL, 283).toString())) {
            throw new UnsatisfiedLinkError(StringTable.lookup(STRING_POOL, 450).toString() + libName);
        }

        String libPathName = ctx.getApplicationInfo().nativeLibraryDir;
        String libFileName = String.format(StringTable.lookup(STRING_POOL, 164).toString(), libName);
        File libFile = new File(libPathName, libFileName);

        // BaseDexClassLoader.findLibrary is the fallback. A non-dex class loader throws
        // ClassCastException, which is swallowed, and a path containing the filtered substring is
        // not used.
        if (!libFile.exists()) {
            try {
                ClassLoader loader = LibLoader.class.getClassLoader();
                BaseDexClassLoader bcl = (BaseDexClassLoader) loader;
                String path = bcl.findLibrary(libName);
                if (path != null && !path.contains(StringTable.lookup(STRING_POOL, 278).toString())) {
                    libFile = new File(path);
                }
            } catch (Exception ignored){
            }
        }

        boolean exists = libFile.exists();
        LinkageError systemLoadSoErr = null;
        if (exists) {
            // If the read fails, magic stays 0 and System.loadLibrary is still attempted.
            int magic = 0;
            try {
                FileInputStream fis = new FileInputStream(libFile);
                try {
                    byte[] midbuff = new byte[4];
                    // A short read leaves the remaining bytes zero, so a file under four bytes
                    // never matches the zip header.
                    fis.read(midbuff);
                    magic = ByteBuffer.wrap(midbuff).order(ByteOrder.LITTLE_ENDIAN).getInt();
                }finally {
                    fis.close();
                }
            }catch (Throwable ignored) {}

            // A zip local file header means the library is still packed
            if (magic != 0x04034b50) {
                try {
                    System.loadLibrary(libName);
                    return;
                } catch (LinkageError e) {
                    // The error is kept so that it is the one rethrown if the fallback below also
                    // fails.
                    systemLoadSoErr = e;
                }
            }

            try {
                // A null ABI is passed because the file was found directly rather than chosen by
                // ABI.
                loadExtracted(ctx, libName, libFile, null);
                return;
            } catch (LinkageError ignored) {
            }
        } else {
            ArrayList<String> abis = new ArrayList<>();
            String abi = null;
            try {
                abi = detectElfAbi();
            } catch (Exception ignored) {
            }

            // With no detected ABI, a warning is logged and the same default that detectElfAbi
            // returns for EM_ARM is used instead.
            if (abi == null) {
                Log.e(StringTable.lookup(STRING_POOL, 96).toString(), StringTable.lookup(STRING_POOL, 318).toString());
                abi = StringTable.lookup(STRING_POOL, 203).toString();
            }
            // The detected ABI goes first, so it is tried before the device's reported ABIs.
            addAbiCandidate(abis, abi);
            for (String a : getSupportedAbis()) {
                addAbiCandidate(abis, a);
            }

            // ABIs are tried in list order. An extraction exception is logged and the next ABI is
            // tried, while a LinkageError from loading is dropped silently.
            for (String a : abis) {
                try {
                    File dst = extractFromApks(ctx, libName, a);
                    if (dst != null && dst.exists()) {
                        try {
                            loadExtracted(ctx, libName, dst, a);
                            return;
                        } catch (LinkageError ignored) {
                        }
                    }
                } catch (Exception e) {
                    Log.e(StringTable.lookup(STRING_POOL, 96).toString(), StringTable.lookup(STRING_POOL, 186).toString(), e);
                }
            }
        }
        // The System.loadLibrary error is preferred when one was recorded; otherwise a generic
        // error naming libName is thrown.
        throw systemLoadSoErr != null ? systemLoadSoErr : new UnsatisfiedLinkError(libName);
    }

    public static void loadExtracted(Context ctx, String libName, File dl_path, String dl_abi) throws LinkageError {
        // On API 23 and later, a location formatted from the archive path and libName is tried
        // first with System.load. If it fails, the library is copied out instead.
        if (Build.VERSION.SDK_INT >= 23) {
            String location = String.format(StringTable.lookup(STRING_POOL, 54).toString(), dl_path.getAbsolutePath(), libName);
            try {
                System.load(location);
                return;
            } catch (LinkageError e) {
            }
        }

        try {
            File dst = extractLibrary(ctx, dl_path, libName, dl_abi);
            if (dst != null) {
                String location = dst.getAbsolutePath();
                System.load(location);
                return;
            }
        } catch (Exception e) {
            Log.w(StringTable.lookup(STRING_POOL, 96).toString(), StringTable.lookup(STRING_POOL, 105).toString(), e);
        } catch (LinkageError e) {
            throw e;
        }
        // Reached when extractLibrary finds no matching entry or throws an Exception.
        throw new UnsatisfiedLinkError(libName);
    }

    /**
     * Deletes regular files in dir whose names start with the libabi-based prefix and end with the
     * same suffix that extractZipEntry gives its temporary files. cfag, the copy just written, is
     * always kept.
     */
    public static void deleteStaleCopies(File dir, String libabi, String cfag) throws IOException {
        String prefix = StringTable.lookup(STRING_POOL, 0).toString() + libabi + StringTable.lookup(STRING_POOL, 241).toString();

        File[] tmp = dir.listFiles();
        if (tmp != null) {
            for (File f : tmp) {
                if (!f.isFile()) continue;
                String name = f.getName();
                if (name.equals(cfag)) continue;
                if (!name.endsWith(StringTable.lookup(STRING_POOL, 91).toString())) continue;
                if (!name.startsWith(prefix)) continue;
                f.delete();
            }
        }
    }

    /**
     * One name is mapped to the default ABI, and adding the default also appends its paired name
     * right after it. Worked example: adding either name to an empty list gives the default
     * followed by the paired name, and adding either again changes nothing. Any other name is
     * appended once.
     */
    public static void addAbiCandidate(List<String> list, String abi) {
        if (abi.equals(StringTable.lookup(STRING_POOL, 130).toString())) {
            abi = StringTable.lookup(STRING_POOL, 203).toString();
        }

        if (!list.contains(abi)) {
            list.add(abi);

            if (abi.equals(StringTable.lookup(STRING_POOL, 203).toString())) {
                list.add(StringTable.lookup(STRING_POOL, 130).toString());
            }
        }
    }

}
