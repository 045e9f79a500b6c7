package c.t.m.location;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.ShellExecutor), which no
 * published artifact serves. Written from the callers in c/t/m/location; runs shell commands.
 */
public class ShellExecutor {
    public static class ShellResult {
        public int exitCode = -1;
        public String output = "";
        public String errorOutput = "";
    }

    public static boolean isRooted() {
        for (String dir : new String[] {"/system/bin/", "/system/xbin/", "/sbin/", "/vendor/bin/"}) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    /** Runs the command with sh (or su when asked); output and error text are collected. */
    public static ShellResult execute(String command, boolean asRoot) {
        ShellResult result = new ShellResult();
        try {
            Process p = Runtime.getRuntime().exec(new String[] {asRoot ? "su" : "sh", "-c", command});
            result.output = readAll(new BufferedReader(new InputStreamReader(p.getInputStream())));
            result.errorOutput = readAll(new BufferedReader(new InputStreamReader(p.getErrorStream())));
            result.exitCode = p.waitFor();
        } catch (Exception e) {
            result.errorOutput = String.valueOf(e.getMessage());
        }
        return result;
    }

    private static String readAll(BufferedReader r) throws java.io.IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = r.readLine()) != null) {
            sb.append(line).append('\n');
        }
        r.close();
        return sb.toString();
    }
}
