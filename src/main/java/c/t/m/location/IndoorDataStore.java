/*
 * Reads and writes per-building indoor data under an indoor_road_data directory. Each building
 * lives in a folder named buildingId_version that holds one file per floor id plus an FLG file.
 * saveIndoorData unpacks a downloaded zip into that layout, and getDataVersion reads the version
 * back from the folder name. loadBarricadeGrid and loadFloorGrid parse the text files into
 * BarricadeGrid and FloorGrid. One static lock serialises saving against file lookup, and read
 * failures are logged and turned into null or -1 rather than thrown.
 */
package c.t.m.location;

import android.content.Context;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

class IndoorDataStore {
    private static final String TAG = "me";
    public static final char[] keyChars = "KEY_PLACEHOLDER".toCharArray();
    /**
     * Held while saveIndoorData unzips and renames. findDataFile only tries this lock, so a lookup
     * never waits on a save.
     */
    private static Lock lock = new ReentrantLock();

    public IndoorDataStore() {
    }

    /**
     * Returns null when the directory does not exist yet, which getDataVersion treats as no stored
     * data.
     */
    private static String[] listDataEntries(Context context) {
        File baseDir = new File(DirProvider.getDir(context, "data"), "indoor_road_data");
        if (!baseDir.exists()) {
            return null;
        }
        String[] buildings = baseDir.list();
        return buildings;
    }

    /**
     * Returns null at once, without waiting, if a save holds the lock. A folder matches when its
     * name contains buildId anywhere, and the first listed match is searched for a file named
     * exactly child. For example, buildId B1 matches folder B1_3, and child F2 then returns
     * B1_3/F2.
     */
    @Nullable
    private static File findDataFile(File parentDir, String buildId, String child) {
        if (lock.tryLock()) {
            try {
                File dataDir = new File(parentDir, "indoor_road_data");
                if (!dataDir.exists()) {
                    return null;
                }
                String[] buildings = dataDir.list();
                if (buildings != null) {
                    for (String dir : buildings) {
                        if (dir.contains(buildId)) {
                            File buildingDir = new File(dataDir, dir);
                            String[] datas = buildingDir.list();
                            if (datas != null) {
                                for (String s : datas) {
                                    if (s.equals(child)) {
                                        return new File(buildingDir, s);
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error(TAG, "getIndoorRoadBgDataFile error:", e);
                Logger.record("IRDP", "get file," + ErrorLogger.describe(e));
            } finally {
                lock.unlock();
            }
        }
        return null;
    }

    /**
     * Takes the number after the first underscore in the name of the first folder that contains
     * buildId, so B1_7 gives 7. Returns -1 when nothing is stored, no folder matches, or the name
     * cannot be split and parsed; DownloadManager then leaves the version out of its request.
     */
    public static int getDataVersion(Context context, String buildId) {
        String[] dirs = listDataEntries(context);
        if (dirs == null || dirs.length == 0) {
            return -1;
        }
        int version = -1;
        try {
            int length = dirs.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                String d = dirs[i];
                if (!d.contains(buildId)) {
                    i++;
                } else {
                    String vs = d.split("_")[1];
                    version = Integer.parseInt(vs);
                    break;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "get data version error:", e);
            Logger.record("IRDP", "get ver," + ErrorLogger.describe(e));
        }
        return version;
    }

    /**
     * bytes[0] carries the version and the rest is the zip, so a one-byte array throws. The
     * temporary zip is written before the lock is taken and its IO errors propagate to the caller,
     * while failures during unzip and rename are only logged.
     */
    public static void saveIndoorData(Context context, byte[] bytes, int version) throws Exception {
        byte[] zfb = Arrays.copyOfRange(bytes, 1, bytes.length);
        if (zfb.length == 0) {
            throw new IllegalArgumentException("zip File Bytes is empty");
        }
        File dataFileDir = new File(DirProvider.getDir(context, "data"), "indoor_road_data");
        if (!dataFileDir.exists()) {
            dataFileDir.mkdirs();
        }
        File tmpFile = new File(dataFileDir, "temp.zip");
        FileOutputStream fos = new FileOutputStream(tmpFile);
        fos.write(zfb, 0, zfb.length);
        fos.flush();
        fos.close();
        String unzipDir = DirProvider.getDir(context, "data") + File.separator + "indoor_road_data";
        String buildingId = null;
        lock.lock();
        try {
            // DataCodec.unzip returns the building id it unpacked, which names the fresh folder. A
            // null result skips the rest and leaves any older folder in place.
            buildingId = DataCodec.unzip(tmpFile, unzipDir);
            tmpFile.delete();
            if (buildingId != null) {
                File indoorDataDir = new File(unzipDir);
                String[] oldDirs = indoorDataDir.list();
                if (oldDirs != null) {
                    // Old versions are deleted before the rename, so the buildingId_version target
                    // cannot collide with an existing folder of that name. The fresh folder has no
                    // underscore suffix, so this loop does not match it.
                    for (String s : oldDirs) {
                        if (s.contains(buildingId + "_")) {
                            File file = new File(unzipDir, s);
                            DirProvider.deleteRecursively(file);
                        }
                    }
                }
                File buildFileDir = new File(unzipDir, buildingId);
                File newName = new File(unzipDir, buildingId + "_" + version);
                buildFileDir.renameTo(newName);
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "new indoor data saved! buildingId = " + buildingId + " version = " + version);
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "save indoor data error:", e);
            Logger.record("IRDP", "sav data," + ErrorLogger.describe(e));
        } finally {
            lock.unlock();
        }
    }

    @Nullable
    public static BarricadeGrid loadBarricadeGrid(File parentDir, String buildingId, String floorId) {
        File dataFile = findDataFile(parentDir, buildingId, floorId);
        if (dataFile != null && dataFile.exists()) {
            BarricadeGrid barricadeGrid = new BarricadeGrid();
            barricadeGrid.setBuildingId(buildingId);
            barricadeGrid.setFloorId(floorId);
            barricadeGrid.setResolution(0.2d);
            FileReader fileReader = null;
            BufferedReader bufferedReader = null;
            Logger.debug(TAG, "Barricade Path: " + dataFile.getPath());
            boolean[][] cells = null;
            try {
                fileReader = new FileReader(dataFile);
                bufferedReader = new BufferedReader(fileReader);
                int lineNum = 0;
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    if (lineNum == 0) {
                        String[] originParts = line.split(",");
                        double originX = Double.parseDouble(originParts[0]);
                        double originY = Double.parseDouble(originParts[1]);
                        barricadeGrid.setOrigin(originX, originY);
                    } else if (lineNum == 1) {
                        String[] sizeParts = line.split(",");
                        int gridW = Integer.parseInt(sizeParts[0]);
                        int gridH = Integer.parseInt(sizeParts[1]);
                        barricadeGrid.setGridSize(new int[]{gridW, gridH});
                        cells = new boolean[gridW][gridH];
                    } else if (cells == null) {
                        return null;
                    } else {
                        parseBarricadeRow(cells, lineNum, line);
                    }
                    lineNum++;
                }
                barricadeGrid.setCells(cells);
                return barricadeGrid;
            } catch (Exception e) {
                Logger.error(TAG, "load barricade error : ", e);
                Logger.record("IRDP", "ld barri," + ErrorLogger.describe(e));
                return null;
            } finally {
                // Closing is attempted on every path, including the returns inside the try block.
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (fileReader != null) {
                        fileReader.close();
                    }
                } catch (Exception e2) {
                    Logger.error(TAG, "file reader close error : ", e2);
                }
            }
        }
        return null;
    }

    /**
     * The row index is rowIdx - 2 because the first two lines are headers. Runs alternate,
     * starting with false, so 3,2,1 fills F F F T T F, and a leading 0 makes a row start with
     * true. Columns past the last run keep the array default of false.
     */
    private static void parseBarricadeRow(boolean[][] cells, int rowIdx, String line) {
        String[] parts = line.split(",");
        boolean isTrue = false;
        int rowNum = rowIdx - 2;
        int colIdx = 0;
        for (String part : parts) {
            int partValue = Integer.parseInt(part);
            for (int i = 0; i < partValue; i++) {
                cells[rowNum][colIdx] = isTrue;
                colIdx++;
            }
            isTrue = !isTrue;
        }
    }

    /**
     * Each line is label;score;types with comma-separated types, for example F1;0.8;a,b. An empty
     * file yields a grid with an empty list, and any malformed line makes the whole load return
     * null.
     */
    public static FloorGrid loadFloorGrid(File parentDir, String buildingId) {
        File dataFile = findDataFile(parentDir, buildingId, "FLG");
        if (dataFile == null || !dataFile.exists()) {
            return null;
        }
        Logger.debug(TAG, "Floor Grid Path: " + dataFile.getPath());
        FloorGrid floorGrid = new FloorGrid();
        floorGrid.setBuildingId(buildingId);
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(dataFile);
            bufferedReader = new BufferedReader(fileReader);
            ArrayList<LabeledScore> entries = new ArrayList<>();
            while (true) {
                String line = bufferedReader.readLine();
                if (line != null) {
                    String[] parts = line.split(";");
                    String labelID = parts[0];
                    double score = Double.parseDouble(parts[1]);
                    String[] poseTypes = parts[2].split(",");
                    entries.add(new LabeledScore(labelID, score, poseTypes));
                    Logger.debug(TAG, labelID + "," + score + "," + Arrays.toString(poseTypes));
                } else {
                    floorGrid.setEntries(entries);
                    return floorGrid;
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, "load floor grid error : ", e);
            Logger.record("IRDP", "ld FLG," + ErrorLogger.describe(e));
            return null;
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e2) {
                Logger.error(TAG, "file reader close error : ", e2);
            }
        }
    }
}
