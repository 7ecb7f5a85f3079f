/*
 * Downloads one URL to a local file on an AsyncTask worker thread, and resumes from a partial temp
 * file when it can. doInBackground takes the first TaskInfo, prepare() makes sure the target's
 * parent directory exists, and download() reads the server's size and last-modified time.
 * download() then reuses a finished target or temp file, or streams bytes into the temp file and
 * renames it once it is complete. Progress goes through publishProgress to the listener on the
 * main thread. onPostExecute reports success only when the target's length equals the server size.
 * stopDownload sets a flag that the copy loop checks before each read, so the temp file keeps what
 * was written for a later resume.
 */
package com.talneria.trip.common.download;

import android.os.AsyncTask;

import com.talneria.trip.common.storage.file.FileUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.DateFormatManager;
import com.talneria.trip.common.util.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 文件下载
 */
public class FileDownloadTask extends AsyncTask<TaskInfo, TaskInfo, String> {

    private static final String TAG = "FileDownloadTask";
    /**
     * Final target file. prepare sets it, and onPostExecute reads it to pick success or failure.
     * It stays null when the task has no storage location, and that leads to onFailure.
     */
    private File mDonwloadFile = null;
    private FileDownloadListener listener;
    /**
     * The one task being run. The same instance is handed to every progress callback, so the
     * listener sees the latest size and progress on it.
     */
    private TaskInfo mTaskInfo;
    /**
     * Set by stopDownload from another thread. The copy loop checks it before each read.
     */
    private boolean mStopDwonload;

    public interface FileDownloadListener {

        /**
         * 下载成功
         */
        void onSuccess(TaskInfo taskInfo);

        /**
         * 下载失败
         */
        void onFailure(TaskInfo taskInfo);

        //更新进度
        void onProgress(TaskInfo taskInfo);
    }

    public FileDownloadTask() {}

    public FileDownloadTask(FileDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected String doInBackground(TaskInfo... params) {
        // Only the first TaskInfo is used and any others are ignored. An empty argument array
        // throws ArrayIndexOutOfBoundsException here.
        mTaskInfo = params[0];
        if (prepare()) {
            download(mTaskInfo.getDownloadUrl());
        }
        // The result is unused: onPostExecute judges the outcome from the file length, not from
        // this value.
        return null;
    }

    /**
     * Returns true only when a storage location is set and its parent directory exists or could be
     * created. A bare file name, whose getParentFile() is null, counts as not prepared.
     */
    private boolean prepare() {
        boolean isPrepare = false;
        if (mTaskInfo.getStorageLocation() != null) {
            mDonwloadFile = new File(mTaskInfo.getStorageLocation());
            File dir = mDonwloadFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (dir != null && dir.exists()) {
                isPrepare = true;
            } else {
                LogUtil.w(TAG, "not exists dir:" + dir);
            }
        }
        LogUtil.i(TAG, "prepare " + isPrepare);
        return isPrepare;
    }

    private void download(String downloadUrl) {
        HttpURLConnection conn = null;
        InputStream is = null;
        RandomAccessFile fileOutputStream = null;
        boolean needDownload = true;
        try {
            URL url = new URL(downloadUrl);
            conn = getHttpURLConnection(url);
            // Reading these headers opens the connection. getLastModified gives 0 when the header
            // is absent, and getContentLength gives -1 when the length is unknown or exceeds
            // Integer.MAX_VALUE.
            long serverTime = conn.getLastModified();
            long serverSize = conn.getContentLength();
            LogUtil.i(TAG, "serverTime:" + serverTime + ","
                    + DateFormatManager.getInstance().formatDateTime(serverTime));
            LogUtil.i(TAG, "task.getTotalSize():" + serverSize + "," + FileUtils.getFormatSize(serverSize));
            // With no usable length, the method returns before any file is touched.
            if (serverSize < 0) {
                LogUtil.w(TAG, "get serverSize failed");
                return;
            }
            // Only keeps the temp file name free of a negative number.
            if (serverTime < 0) {
                serverTime = 0;
            }
            mTaskInfo.setTotalSize(serverSize);
            // 临时文件名带服务器修改时间，服务器文件变化后不会续传旧数据
            File tmpFile = new File(mTaskInfo.getStorageLocation() + "." + serverTime + ".tmp");
            // A target that already holds serverSize bytes is kept as it is. Otherwise the target
            // is removed, a complete temp file is promoted, and a temp file longer than the server
            // size is dropped so the download starts over.
            if (mDonwloadFile.length() == mTaskInfo.getTotalSize()) {
                needDownload = false;
            } else {
                mDonwloadFile.delete();
                if (tmpFile.length() == mTaskInfo.getTotalSize()) {
                    tmpFile.renameTo(mDonwloadFile);
                    needDownload = false;
                } else if (tmpFile.length() > mTaskInfo.getTotalSize()) {
                    tmpFile.delete();
                }
            }
            if (needDownload) {
                long sin = tmpFile.length();
                if (sin > 0) {
                    // The first connection carried no Range header and is already connected, so a
                    // new one is opened to send it. Example: serverSize 5000 with 2000 bytes in
                    // the temp file requests "bytes=2000-".
                    conn.disconnect();
                    conn = getHttpURLConnection(url);
                    conn.setRequestProperty("RANGE", "bytes=" + sin + "-");
                }
                is = conn.getInputStream();
                // A server that ignores the range answers 200 with the whole body, so sin drops to
                // 0 and the temp file is rewritten from the start.
                if (sin > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                    sin = 0;
                }
                fileOutputStream = new RandomAccessFile(tmpFile, "rw");
                // Appends after the existing bytes so the ranged response continues the partial
                // file. A full response starts the file over.
                fileOutputStream.setLength(sin);
                fileOutputStream.seek(sin);
                byte[] buffet = new byte[1024];
                int len = 0;
                // Counting starts at sin, so reported progress includes the bytes already on disk.
                // In the example above it runs from 2000 up to 5000.
                long readLength = sin;
                while (!mStopDwonload && (len = is.read(buffet)) != -1) {
                    fileOutputStream.write(buffet, 0, len);
                    readLength = readLength + len;
                    mTaskInfo.setProgress(readLength);
                    publishProgress(mTaskInfo);
                }
                // A stopped or short stream leaves the temp file in place. A later run against the
                // same server modification time resumes from it.
                if (tmpFile.length() == mTaskInfo.getTotalSize()) {
                    tmpFile.renameTo(mDonwloadFile);
                }
            }
            LogUtil.i(TAG, "download end");
        } catch (Exception e) {
            LogUtil.i(TAG, "Exception:" + e.getMessage());
            e.printStackTrace();
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private HttpURLConnection getHttpURLConnection(URL url) throws IOException {

        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Connect and read each time out after 10 seconds. A read timeout lands in the catch
        // above.
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return conn;
    }

    @Override
    protected void onProgressUpdate(TaskInfo... values) {
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (listener != null) {
            // A zero-length server file is reported as a failure even though the sizes match.
            if (mDonwloadFile != null && mDonwloadFile.length() > 0
                    && mDonwloadFile.length() == mTaskInfo.getTotalSize()) {
                listener.onSuccess(mTaskInfo);
            } else {
                listener.onFailure(mTaskInfo);
            }
        }
    }

    public FileDownloadListener getListener() {
        return listener;
    }

    public void setListener(FileDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Logs params[0], so at least one TaskInfo is required. An AsyncTask instance runs only once,
     * so each download needs a new FileDownloadTask.
     */
    public final FileDownloadTask startDownload(TaskInfo... params) {
        LogUtil.i(TAG, "startDownload " + params[0]);
        return (FileDownloadTask) CommonUtils.executeAsyncTask(this, params);
    }

    /**
     * Only raises the flag: the current read finishes, the loop exits, and onPostExecute then
     * reports failure unless the file was already complete.
     */
    public void stopDownload() {

        LogUtil.i(TAG, "startDownload  mTaskInfo:" + mTaskInfo);
        mStopDwonload = true;
    }
}
