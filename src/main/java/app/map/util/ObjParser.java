/*
 * Reads Wavefront OBJ text and flattens its triangles into two float lists. loadObj collects "v"
 * lines as Vertex objects, "vt" lines as TexCoord objects and "f" lines as flat slash-separated
 * index triples. It then walks the face indices three at a time, appending x, y and z of the
 * referenced vertex to vertexDataList and u plus a flipped v to texCoordsList. Any exception while
 * reading or looking up is printed and ends the load, leaving whatever was already appended in the
 * caller's lists.
 */
package app.map.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class ObjParser {

  public static void loadObj(final InputStream inputStream, final List vertexDataList, final List texCoordsList) {
    if (inputStream == null) {
      return;
    }
    final List<Vertex> vertexList = new ArrayList<Vertex>();
    final List<TexCoord> texCoordList = new ArrayList<TexCoord>();
    final List faceIndexList = new ArrayList();
    BufferedReader bufferedReader = null;
    try {
      bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
      String str;
      while ((str = bufferedReader.readLine()) != null) {
        str = str.trim();
        if (str.length() == 0 || str.startsWith("#")) {
          continue;
        }
        if (str.startsWith("vt")) {
          parseTexCoord(str, texCoordList);
        } else if (str.startsWith("v ")) {
          parseVertex(str, vertexList);
        } else if (str.startsWith("f")) {
          parseFace(str, faceIndexList);
        }
      }
      final int size = faceIndexList.size();
      // Each group of three is one face corner: its first index picks the vertex and its second
      // the texture coordinate, both 1-based, and the third is ignored. One triangle thus adds 9
      // floats to vertexDataList and 6 to texCoordsList.
      for (int i = 0; i < size; i += 3) {
        final Vertex vertex = vertexList.get(((Integer) faceIndexList.get(i)).intValue() - 1);
        vertexDataList.add(Float.valueOf(vertex.u));
        vertexDataList.add(Float.valueOf(vertex.v));
        vertexDataList.add(Float.valueOf(vertex.z));
        TexCoord texCoord = texCoordList.get(((Integer) faceIndexList.get(i + 1)).intValue() - 1);
        texCoordsList.add(Float.valueOf(texCoord.u));
        // Flips v, so 0.25 becomes 0.75.
        texCoordsList.add(Float.valueOf(1.0f - texCoord.v));
      }
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      if (bufferedReader != null) {
        try {
          bufferedReader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  public static void parseFace(String s, List faceIndexList) {
    // Takes only the first three tokens after the leading f, so faces must be triangles, and each
    // token must be a/b/c. A token such as 1//2 has an empty middle part, so parseInt throws and
    // the whole load stops.
    String[] split = splitValues(3, s, 1, " ");
    for (int i = 0; i < 3; i++) {
      int[] array = parseInts(split[i], "/");
      if (array != null) {
        for (int i1 = 0; i1 < 3; i1++) {
          faceIndexList.add(Integer.valueOf(array[i1]));
        }
      }
    }
  }

  public static float[] parseFloats(int length, String s, String regex) {
    if (s == null) {
      return null;
    }
    if (s.equals("")) {
      return null;
    }
    // A prefix length of 2 skips "v " or "vt", so "vt 0.5 0.25" becomes the tokens 0.5 and 0.25.
    String[] array = splitValues(length, s, 2, regex);
    float[] floats = new float[length];
    for (int i = 0; i < length; i++) {
      floats[i] = Float.parseFloat(array[i]);
    }
    return floats;
  }

  public static int[] parseInts(String s, String regex) {
    if (s == null) {
      return null;
    }
    if (s.equals("")) {
      return null;
    }
    String[] array = splitValues(3, s, 0, regex);
    int[] ints = new int[3];
    for (int i = 0; i < 3; i++) {
      ints[i] = Integer.parseInt(array[i]);
    }
    return ints;
  }

  /**
   * Drops the first prefixLength characters (the line prefix), then splits. With fewer than count
   * parts the result holds only nulls, which makes the parse calls throw. Tokens need single
   * separators, because a doubled space yields an empty token.
   */
  public static String[] splitValues(int count, String s, int prefixLength, String regex) {
    String[] array = s.substring(prefixLength).trim().split(regex);
    String[] values = new String[count];
    if (array != null && array.length >= count) {
      for (int i = 0; i < count; i++) {
        values[i] = array[i].trim();
      }
    }
    return values;
  }

  public static void parseVertex(String s, List<Vertex> vertexList) {
    float[] array = parseFloats(3, s, " ");
    if (array != null) {
      vertexList.add(new Vertex(array[0], array[1], array[2]));
    }
  }

  public static void parseTexCoord(String s, List<TexCoord> texCoordList) {
    float[] array = parseFloats(2, s, " ");
    if (array != null) {
      texCoordList.add(new TexCoord(array[0], array[1]));
    }
  }

  public static class TexCoord {
    public float u;
    public float v;

    public TexCoord(float u, float v) {
      this.u = u;
      this.v = v;
    }
  }

  /**
   * Reuses u and v as the x and y coordinates and adds z.
   */
  public static final class Vertex extends TexCoord {
    public float z;

    public Vertex(float u, float v, float z) {
      super(u, v);
      this.z = z;
    }
  }
}
