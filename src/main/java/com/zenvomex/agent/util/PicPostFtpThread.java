/*
 * Runs on its own thread: compresses the image, uploads it by FTP and turns the uploader's step
 * messages into one success or failure call. All results go through report, whose reported flag
 * blocks any second call. The listener must be set before start() for any result to be seen.
 */
package com.zenvomex.agent.util;

import android.app.Activity;

import com.zenvomex.agent.util.ftp.FTP;

import java.io.File;

/**
 * Compresses a picture to savePath and uploads it by FTP into remoteDir. The result reaches the
 * uploadSucess callback once, on this worker thread. The activity is not used.
 */
public class PicPostFtpThread extends Thread {

    private String remoteDir;
    private String imgPath;
    private String savePath;
    private uploadSucess listener;
    private boolean reported;

    public PicPostFtpThread(Activity activity, String remoteDir, String imgPath, String savePath) {
        this.remoteDir = remoteDir;
        this.imgPath = imgPath;
        this.savePath = savePath;
    }

    public void setUploadSucess(uploadSucess listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The file uploaded is the one at the path compressImage returns, not imgPath itself.
            File file = new File(PictureUtil.compressImage(imgPath, savePath));
            new FTP().uploadSingleFile(file, remoteDir, new FTP.UploadProgressListener() {
                @Override
                public void onUploadProgress(String currentStep, long uploadSize, File file) {
                    // Only these step strings end the upload; any other step is ignored.
                    if ("ftp文件上传成功".equals(currentStep)) {
                        report(true);
                    } else if ("ftp文件上传失败".equals(currentStep) || "ftp连接失败".equals(currentStep)) {
                        report(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            report(false);
        }
    }

    private void report(boolean success) {
        // With no listener the result is dropped, and reported stays false.
        if (reported || listener == null) {
            return;
        }
        reported = true;
        if (success) {
            listener.uploadSucess();
        } else {
            listener.upLoadFailued();
        }
    }

    public interface uploadSucess {
        void uploadSucess();

        void upLoadFailued();
    }
}
