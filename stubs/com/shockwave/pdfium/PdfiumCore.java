// Stand-in for pdfium-android's com.shockwave.pdfium.PdfiumCore (in place of the served pdfium-android AAR,
// whose native renderer does not run on the JVM). It opens the file, reads the page count and each page's
// size from the PDF's page tree (MediaBox, inherited from the parent nodes; objects also inside
// Flate-compressed object streams), and draws every page blank. It reads no text, images, links or outline.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public class PdfiumCore {
    /** pdfium's size of a page without a MediaBox: US Letter. */
    private static final float[] LETTER = {612f, 792f};
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*)endstream", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern NUMBER = Pattern.compile("-?\\d*\\.?\\d+");

    private final int currentDpi;

    public PdfiumCore(Context context) {
        currentDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(readPageSizes(readAll(in)), fd);
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(readPageSizes(data), null);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** A page handle: the page's index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density, as pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] points = doc.pageSizes.get(index);
        return new Size((int) (points[0] * currentDpi / 72), (int) (points[1] * currentDpi / 72));
    }

    /** Draws the page part blank: the page's white. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    /** Maps a rectangle in page points (origin bottom left) onto the page drawn at start, size. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] points = doc.pageSizes.get(pageIndex);
        float sx = sizeX / points[0];
        float sy = sizeY / points[1];
        return new RectF(startX + coords.left * sx, startY + (points[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (points[1] - coords.bottom) * sy);
    }

    public void closeDocument(PdfDocument doc) {
        if (doc.parcelFileDescriptor != null) {
            try {
                doc.parcelFileDescriptor.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The MediaBox size of each page, walking the page tree from the catalog's /Pages. */
    private static List<float[]> readPageSizes(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("file not in PDF format or corrupted");
        }
        Map<Integer, String> objects = new HashMap<>();
        Matcher m = OBJECT.matcher(text);
        while (m.find()) {
            objects.put(Integer.parseInt(m.group(1)), m.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.contains("/ObjStm")) {
                readObjectStream(body, objects);
            }
        }
        Matcher root = Pattern.compile("/Root\\s+(\\d+)\\s+\\d+\\s+R").matcher(text);
        Integer catalog = null;
        while (root.find()) {
            catalog = Integer.parseInt(root.group(1));
        }
        Integer pages = catalog == null ? null : ref(dictionary(objects.get(catalog)), "/Pages");
        if (pages == null) {
            throw new IOException("file not in PDF format or corrupted");
        }
        List<float[]> sizes = new ArrayList<>();
        addPages(objects, pages, LETTER, sizes, 0);
        return sizes;
    }

    private static void addPages(Map<Integer, String> objects, int node, float[] inherited, List<float[]> sizes, int depth)
            throws IOException {
        String dict = dictionary(objects.get(node));
        if (dict == null || depth > 32) {
            throw new IOException("page tree is broken");
        }
        float[] box = mediaBox(dict, inherited);
        int kids = dict.indexOf("/Kids");
        if (kids < 0) {
            sizes.add(box);
            return;
        }
        String list = dict.substring(dict.indexOf('[', kids) + 1, dict.indexOf(']', kids));
        Matcher kid = REF.matcher(list);
        while (kid.find()) {
            addPages(objects, Integer.parseInt(kid.group(1)), box, sizes, depth + 1);
        }
    }

    private static float[] mediaBox(String dict, float[] inherited) {
        int at = dict.indexOf("/MediaBox");
        if (at < 0 || dict.indexOf('[', at) < 0) {
            return inherited;
        }
        Matcher n = NUMBER.matcher(dict.substring(dict.indexOf('[', at) + 1, dict.indexOf(']', at)));
        float[] v = new float[4];
        for (int i = 0; i < 4; i++) {
            if (!n.find()) {
                return inherited;
            }
            v[i] = Float.parseFloat(n.group());
        }
        return new float[]{Math.abs(v[2] - v[0]), Math.abs(v[3] - v[1])};
    }

    /** The objects packed in a (Flate) object stream: its header gives each one's number and offset. */
    private static void readObjectStream(String body, Map<Integer, String> objects) throws IOException {
        Matcher s = STREAM.matcher(body);
        if (!s.find()) {
            return;
        }
        String dict = body.substring(0, s.start());
        byte[] raw = s.group(1).getBytes(StandardCharsets.ISO_8859_1);
        String content = new String(dict.contains("/FlateDecode") ? inflate(raw) : raw, StandardCharsets.ISO_8859_1);
        int count = number(dict, "/N");
        int first = number(dict, "/First");
        Matcher header = NUMBER.matcher(content.substring(0, Math.min(first, content.length())));
        int[] nums = new int[count];
        int[] offsets = new int[count];
        for (int i = 0; i < count && header.find(); i++) {
            nums[i] = Integer.parseInt(header.group());
            if (header.find()) {
                offsets[i] = first + Integer.parseInt(header.group());
            }
        }
        for (int i = 0; i < count; i++) {
            int end = i + 1 < count ? offsets[i + 1] : content.length();
            objects.putIfAbsent(nums[i], content.substring(offsets[i], end));
        }
    }

    private static byte[] inflate(byte[] raw) throws IOException {
        Inflater inflater = new Inflater();
        inflater.setInput(raw);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    /** The object's dictionary, without a stream that follows it. */
    private static String dictionary(String body) {
        if (body == null) {
            return null;
        }
        int stream = body.indexOf("stream");
        return stream < 0 ? body : body.substring(0, stream);
    }

    private static Integer ref(String dict, String key) {
        if (dict == null) {
            return null;
        }
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)\\s+\\d+\\s+R").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }

    private static int number(String dict, String key) {
        Matcher m = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)").matcher(dict);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }
}
