/*
 * Uploads local files and downloads remote files for messaging, reporting each result through a
 * listener. Uploads check that the path is non-empty and the file exists, then go through the
 * message repository with the app ID. Downloads go through okdownload into the directory from
 * PathUtils.getImFilePath, under a name prefixed with the current time. One lazily created
 * instance is shared through instance().
 */
package com.cb.im;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.library.common.http.BaseObserver;
import com.library.common.http.BaseResponse;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;
import com.log.cblog.ZLog;
import com.net.httpworker.entity.UploadData;
import com.net.httpworker.http.Api;
import com.net.httpworker.repository.MessageRepo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BakFileHelper {


    public static BakFileHelper mInstance;
    public final Gson gson;
    public List<String> downloadingList;

    public BakFileHelper() {
        downloadingList = new ArrayList<>();
        gson = new Gson();
    }


    public static BakFileHelper instance() {
        if (mInstance == null) {
            mInstance = new BakFileHelper();
        }
        return mInstance;
    }

    public void upLoadFile(String filePath, FileUpLoadListener listener) {
        // Bad input fails at once on the calling thread and no request is made.
        if (TextUtils.isEmpty(filePath)) {
            if (listener != null) {
                listener.onUpLoadFailure();
            }
            return;
        }

        File file = new File(filePath);
        if (!file.exists()) {
            if (listener != null) {
                listener.onUpLoadFailure();
            }
            return;
        }
        ZLog.d("file", "start upload");

        MessageRepo.INSTANCE.uploadFile(file, String.valueOf(Api.appId), new BaseObserver<UploadData>() {
            @Override
            public void onSuccess(BaseResponse<UploadData> response) {
                UploadData data = response.getData();
                // Success needs both the success flag and data; either missing counts as failure.
                if (response.isSuccess() && data != null) {
                    ZLog.d("upload", "upload success");
                    if (listener != null) {
                        // The listener receives the server's upload path, not the local path.
                        listener.onUpLoadSuccess(data.getUploadPath());
                    }
                } else {
                    ZLog.d("upload", "upload failure: " + response.toString());
                    if (listener != null) {
                        listener.onUpLoadFailure();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ZLog.d("upload", "upload failure = " + e.getMessage());
                if (listener != null) {
                    listener.onUpLoadFailure();
                }
            }
        });
    }

    public void downloadFile2(String url, String fileName, FileDownLoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onDownLoadFailure();
            }
            return;
        }

        String parentFile = PathUtils.getImFilePath();
        // The millisecond timestamp prefix keeps repeated downloads of one name apart, for example
        // a.jpg becomes 12345.a.jpg.
        String nFileName = System.currentTimeMillis() + "." + fileName;

        File parentPath = new File(parentFile);
        // Created before the task is built so the download has a directory to write into.
        if (!parentPath.exists()) {
            parentPath.mkdirs();
        }

        final com.liulishuo.okdownload.DownloadTask task = new com.liulishuo.okdownload.DownloadTask.Builder(url, parentPath)
                .setConnectionCount(1).setFilename(nFileName)
                .setMinIntervalMillisCallbackProcess(400)
                .setPassIfAlreadyCompleted(true)
                .build();
        task.setTag(nFileName);

        task.enqueue(new DownloadListener2() {
            @Override
            public void taskStart(@NonNull DownloadTask task) {

            }

            @Override
            public void taskEnd(@NonNull DownloadTask task, @NonNull EndCause cause, @Nullable Exception realCause) {
                // A COMPLETED end reports success. Errors, cancels and other end causes
                // report failure.
                if (cause == EndCause.COMPLETED) {
                    if (listener != null) {
                        // Plain concatenation works because getImFilePath returns a path ending in
                        // a slash.
                        listener.onDownLoadSuccess(parentFile + nFileName);
                    }
                } else if (listener != null) {
                    listener.onDownLoadFailure();
                }
            }
        });
    }

}
