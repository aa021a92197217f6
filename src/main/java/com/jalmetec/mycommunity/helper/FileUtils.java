package com.jalmetec.mycommunity.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

    public boolean isFileExist(String fileName) {
        return new File(fileName).exists();
    }

    /**
     * Writes the stream to path + fileName (path ends with a separator), creating the folder;
     * returns the file, or null when writing fails.
     */
    public File write2SDFromInput(String path, String fileName, InputStream input) {
        File file = new File(path + fileName);
        OutputStream output = null;
        try {
            new File(path).mkdirs();
            output = new FileOutputStream(file);
            byte[] buffer = new byte[4 * 1024];
            int len;
            while ((len = input.read(buffer)) != -1) {
                output.write(buffer, 0, len);
            }
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (output != null)
                    output.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
