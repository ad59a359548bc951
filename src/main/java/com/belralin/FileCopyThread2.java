/*
 * Background thread that copies one file byte for byte, from the source path to the destination
 * path given at construction. Data flows through buffered streams in 1000-byte chunks until end of
 * file. I/O errors are printed rather than thrown, and both streams are closed afterwards.
 */
package com.belralin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileCopyThread2 extends Thread {
    private String sourcePath = null;
    private String destPath = null;

    public FileCopyThread2(String src, String dst) {
        sourcePath = src;
        destPath = dst;
    }

    @Override
    public final synchronized void run() {
        BufferedInputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        File sourceFile = new File(sourcePath);
        File destFile = new File(destPath);
        // Size of each chunk read. The last read may fill only part of the buffer, which is why
        // write uses bytesRead as its length.
        byte[] buffer = new byte[1000];
        try {
            inputStream = new BufferedInputStream(new FileInputStream(sourceFile));
            // FileOutputStream creates the destination or truncates an existing one.
            outputStream = new BufferedOutputStream(new FileOutputStream(destFile));
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable th) {
            // For errors other than IOException, both streams are closed before rethrowing so no
            // file handle stays open.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
            throw th;
        }
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e3) {
            e3.printStackTrace();
        }
    }
}
