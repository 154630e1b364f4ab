/*
 * Wraps the stream an FTP upload reads from and adds each successful read's byte count to a
 * running total. Once that total has grown by at least STEP since the last call, it calls the
 * listener with the total and the file.
 */
package com.zenvomex.agent.util.ftp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the bytes read from a wrapped stream and reports the total to the upload listener after
 * every 100 KB.
 */
public class ProgressInputStream extends InputStream {

    private static final int STEP = 100 * 1024;

    private InputStream inputStream;
    private FTP.UploadProgressListener listener;
    private File file;
    private long progress;
    private long lastReported;

    public ProgressInputStream(InputStream inputStream, FTP.UploadProgressListener listener, File file) {
        this.inputStream = inputStream;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public int read() throws IOException {
        int b = inputStream.read();
        if (b != -1) {
            count(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = inputStream.read(b, off, len);
        if (n > 0) {
            count(n);
        }
        return n;
    }

    private void count(int n) {
        progress += n;
        // Reports at most once per step: after reads of 60 KB and 50 KB the total of 110 KB is
        // reported, and the next report waits until the total reaches 210 KB.
        if (progress - lastReported >= STEP) {
            lastReported = progress;
            listener.onUploadProgress("ftp文件正在上传", progress, file);
        }
    }
}
