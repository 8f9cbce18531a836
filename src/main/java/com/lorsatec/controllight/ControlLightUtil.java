/*
 * Stores a light level as text in a file on external storage and mirrors each write to the camera
 * LED device node when that node exists. setLight writes the stored file first and the node
 * second; getLight reads the stored file back as an integer, and isLightOpen re-applies a non-zero
 * reading to both. The remaining helpers overwrite a file with text or read it back as joined
 * lines, returning false or an empty string on failure.
 */
package com.lorsatec.controllight;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ControlLightUtil {
    private ControlLightUtil() {
    }

    public static final String lightPath = "/sdcard/light.db";

    public static boolean openLight() {
        setLight("9");
        return true;
    }

    public static boolean closeLight() {
        setLight("0");
        return true;
    }

    public static boolean isLightOpen() {
        int light = getLight();
        if (light == 0) {
            return false;
        } else {
            // A stored non-zero level is written back so the device node matches the record, e.g.
            // a stored 5 writes "5" to the file and "5\n" to the node.
            setLight(String.valueOf(light));
            return true;
        }
    }

    // Writes the brightness value to the camera LED device node, if present.
    private static boolean writeLightFile(String light) {
        File file = new File("/dev/cameraled");

        if (file.exists()) {
            return createFile(file, light);
        }

        return false;
    }

    public static boolean setLight(String light) {
        // The stored copy is written even when the node is absent, and its result is ignored; only
        // the node write decides the return value.
        createFile(lightPath, light);
        return writeLightFile(light + "\n");
    }

    public static int getLight() {
        try {
            File file = new File(lightPath);
            if (!file.exists()) {
                return 0;
            }

            String content = getFileContent(file);
            if (TextUtils.isEmpty(content)) {
                return 0;
            }

            if (content.endsWith("\n")) {
                content = content.replace("\n", "");
            }

            // Text such as "12" parses to 12; non-numeric text throws NumberFormatException, which
            // is caught below and reported as 0.
            return Integer.valueOf(content);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean createFile(String path, String text) {
        File file = new File(path);
        return createFile(file, text);
    }

    public static boolean createFile(File file, String text) {
        // Opening the stream truncates existing content, so each call replaces the whole file.
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(text.getBytes());

            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getFileContent(File file) {
        try {
            if (!file.exists()) {
                return "";
            }

            FileInputStream fis = new FileInputStream(file);
            return getStrFromRes(fis);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getStrFromRes(InputStream inputStream) {
        if (null == inputStream) {
            return "";
        }

        BufferedReader bufferedReader = null;
        try {
            StringBuilder buffer = new StringBuilder();

            bufferedReader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));

            String readString;

            // readLine drops line terminators, so lines join with no separator, e.g. "1\n2\n"
            // becomes "12".
            while ((readString = bufferedReader.readLine()) != null) {
                buffer.append(readString);
            }

            return buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            try {
                if (null != bufferedReader) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                if (null != inputStream) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
