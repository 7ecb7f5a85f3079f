/*
 * Uploads pick-up and return car photos recorded in the local database, one record at a time and
 * one image per request. uploadAllDataSync loads both record tables. For each record it sends
 * every car image, then every fault or parking image. After each image is handled it removes the
 * path, saves the record and deletes the file, and it deletes the record once its lists are done.
 * Per-image results decide whether to continue, pause the run or keep the record. The resulting
 * progress state and hasNewData decide whether startUploadService launches UploadCarImgService
 * again.
 */
package com.talneria.trip.car;

import android.content.Context;
import android.content.Intent;

import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.db.DbManager;
import com.talneria.trip.db.PickCarImgInfo;
import com.talneria.trip.db.ReturnCarImgInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * 车辆图片上传管理类
 */

public class UploadCarImgManager implements IManager {
    private static final String TAG = UploadCarImgManager.class.getSimpleName();

    //图片类型：提车、还车
    private final static int TYPE_PICK_CAR = 0;
    private final static int TYPE_RETURN_CAR = 1;

    /**
     * Total attempts per image when the response code is -3: the first try plus two retries, each
     * after a random 2.5–5 s wait.
     */
    private static final int RETRY_COUNT_ON_TIME_OUT = 3;

    /**
     * These values are returned by uploadAllDataSync and kept in mUploadProgress. COMPLETED means
     * no record remains, PAUSE means the loop broke off, and STOP means records remain after a
     * full pass. UPLOADING is set only while the loop runs.
     */
    public interface UploadProgress {
        /**
         * 停止上传
         */
        int STOP = 0;

        /**
         * 上传中
         */
        int UPLOADING = 1;

        /**
         * 暂停上传
         */
        int PAUSE = 2;

        /**
         * 上传完成
         */
        int COMPLETED = 3;

    }

    /**
     * SUCCESS and INVALID both count as done, so the image or record is removed. PAUSE ends the
     * whole run. FAIL keeps the record for a later run.
     */
    public interface UploadResultCode {
        /**
         * 上传成功
         */
        int SUCCESS = 0;

        /**
         * 上传失败
         */
        int FAIL = 1;

        /**
         * 上传暂停
         */
        int PAUSE = 2;

        /**
         * 上传重试
         */
        int RETRY = 3;

        /**
         * 图片不存在 无效操作
         */
        int INVALID = 4;
    }

    /**
     * 是否停止上传
     */
    private boolean isStopUpload;

    public UploadCarImgManager() {

    }

    /**
     * 上传进度
     */
    private int mUploadProgress = UploadProgress.STOP;

    //标志是否为新数据
    public boolean hasNewData = true;

    @Override
    public synchronized void destroy() {
        // The loop sees this only between records, so the record in progress finishes first.
        isStopUpload = true;
        LogUtil.i(TAG, "destroy");
    }

    /**
     * 同步上传所有数据
     */
    public int uploadAllDataSync() {
        LogUtil.i(TAG, "uploadAllDataSync start mUploadProgress:" + mUploadProgress);
        // The manager is looked up by the fixed key MANAGER_DB and cast to DbManager.
        DbManager dbManager = AppRuntime.getManager(IManagerName.MANAGER_DB);

        // Pick-up records come before return records in the combined list, so they are uploaded
        // first.
        List<PickCarImgInfo> pickCarImgInfos = dbManager.getPickCarImgInfoDao().loadAll();
        List<ReturnCarImgInfo> returnCarImgInfos = dbManager.getReturnCarImgInfoDao().loadAll();
        List<Object> imgInfos = new ArrayList(pickCarImgInfos.size());
        imgInfos.addAll(pickCarImgInfos);
        imgInfos.addAll(returnCarImgInfos);

        int uploadResultCode;
        boolean isPause = false;
        // This is cleared before the pass, so data flagged during it through setHasNewData(true)
        // still forces another upload.
        hasNewData = false;
        if (!CommonUtils.isEmpty(imgInfos)) {
            mUploadProgress = UploadProgress.UPLOADING;

            Iterator<Object> iterator = imgInfos.iterator();

            while (iterator.hasNext()) {
                Object imgInfo = iterator.next();

                // A stop request ends the run before the current record and reports PAUSE.
                if (!canUpload()) {
                    isPause = true;
                    break;
                }
                //有异常默认当成失败
                uploadResultCode = UploadResultCode.FAIL;
                // An exception leaves the result at FAIL, so the record stays in the list and the
                // loop moves to the next one.
                try {
                    if (imgInfo instanceof PickCarImgInfo) {
                        uploadResultCode = uploadCarImgInfo((PickCarImgInfo) imgInfo);
                    } else if (imgInfo instanceof ReturnCarImgInfo) {
                        uploadResultCode = uploadCarImgInfo((ReturnCarImgInfo) imgInfo);
                    }
                } catch (Exception e) {
                    LogUtil.w(TAG, "uploadCarImgInfo Exception:" + e.getMessage());
                }
                LogUtil.i(TAG, "uploadCarImgInfo uploadResultCode:" + uploadResultCode);

                // Removing finished records lets the empty check below tell a full success from a
                // pass with failures. For example, results SUCCESS, FAIL, INVALID leave one record
                // and end as STOP.
                if (uploadResultCode == UploadResultCode.SUCCESS || uploadResultCode == UploadResultCode.INVALID) {
                    iterator.remove();
                } else if (uploadResultCode == UploadResultCode.PAUSE) {
                    isPause = true;
                    break;
                }
            }
        }

        // An empty list, including an empty database, yields COMPLETED. When records remain, a
        // pause outranks STOP.
        if (CommonUtils.isEmpty(imgInfos)) {
            mUploadProgress = UploadProgress.COMPLETED;
        } else if (isPause) {
            mUploadProgress = UploadProgress.PAUSE;
        } else {
            mUploadProgress = UploadProgress.STOP;
        }
        LogUtil.i(TAG, "uploadAllDataSync end mUploadProgress:" + mUploadProgress);
        return mUploadProgress;
    }

    /**
     * 上传提车图片
     */
    private int uploadCarImgInfo(PickCarImgInfo imgInfo) {

        int uploadResultCode = UploadResultCode.FAIL;
        CarModel carModel = new CarModel();

        List<String> carImgs = imgInfo.getCarImg();
        if (!CommonUtils.isEmpty(carImgs)) {

            Iterator<String> iterator = carImgs.iterator();
            while (iterator.hasNext()) {
                String imgPath = iterator.next();
                // complete is true only for the record's last request. That is the last car image
                // when there are no fault images, otherwise the last fault image. For example, 2
                // car images and 1 fault image send false, false, true.
                boolean complete = !iterator.hasNext() && CommonUtils.isEmpty(imgInfo.getFaultImg());

                uploadResultCode = uploadCarImgInfo(imgInfo.getOrderId(), imgInfo.getAuthCode(), complete, imgPath, null, TYPE_PICK_CAR);

                //接口调用成功或者图片不存在
                if (uploadResultCode == UploadResultCode.SUCCESS || uploadResultCode == UploadResultCode.INVALID) {
                    // The path is removed and the record saved after each image, so a run that
                    // stops midway resumes with only the pending images.
                    iterator.remove();
                    carModel.savePickCarImg(imgInfo);
                    if (existsFile(imgPath)) {
                        // deleteQuietly ignores deletion failures.
                        FileUtils.deleteQuietly(new File(imgPath));
                    }
                } else {
                    //网络问题, 直接返回
                    return uploadResultCode;
                }
            }
        }

        List<String> faultImgs = imgInfo.getFaultImg();
        if (!CommonUtils.isEmpty(faultImgs)) {
            Iterator<String> iterator = faultImgs.iterator();
            while (iterator.hasNext()) {
                String faultImgPath = iterator.next();
                boolean complete = !iterator.hasNext();

                uploadResultCode = uploadCarImgInfo(imgInfo.getOrderId(), imgInfo.getAuthCode(), complete, null, faultImgPath, TYPE_PICK_CAR);
                //接口调用成功或者图片不存在
                if (uploadResultCode == UploadResultCode.SUCCESS || uploadResultCode == UploadResultCode.INVALID) {
                    iterator.remove();
                    carModel.savePickCarImg(imgInfo);
                    if (existsFile(faultImgPath)) {
                        FileUtils.deleteQuietly(new File(faultImgPath));
                    }
                } else {
                    //网络问题, 直接返回
                    return uploadResultCode;
                }
            }
        }

        //删除数据
        carModel.deletePickCarImg(imgInfo);

        // This is reached only when every image was handled, and the record has already been
        // deleted. If both lists were empty from the start, the initial FAIL is returned.
        return uploadResultCode;
    }

    /**
     * 上传还车图片
     */
    private int uploadCarImgInfo(ReturnCarImgInfo imgInfo) {

        int uploadResultCode = UploadResultCode.FAIL;
        CarModel carModel = new CarModel();

        List<String> carImgs = imgInfo.getCarImg();
        if (!CommonUtils.isEmpty(carImgs)) {

            Iterator<String> iterator = carImgs.iterator();
            while (iterator.hasNext()) {
                String imgPath = iterator.next();
                // Same flow as the pick-up version, with parking images in place of fault images
                // and TYPE_RETURN_CAR selecting returnCarImg.
                boolean complete = !iterator.hasNext() && CommonUtils.isEmpty(imgInfo.getParkingImg());

                uploadResultCode = uploadCarImgInfo(imgInfo.getOrderId(), imgInfo.getAuthCode(), complete, imgPath, null, TYPE_RETURN_CAR);

                //接口调用成功或者图片不存在
                if (uploadResultCode == UploadResultCode.SUCCESS || uploadResultCode == UploadResultCode.INVALID) {
                    iterator.remove();
                    carModel.saveReturnCarImg(imgInfo);
                    if (existsFile(imgPath)) {
                        FileUtils.deleteQuietly(new File(imgPath));
                    }
                } else {
                    //网络问题, 直接返回
                    return uploadResultCode;
                }
            }
        }

        List<String> faultImgs = imgInfo.getParkingImg();
        if (!CommonUtils.isEmpty(faultImgs)) {
            Iterator<String> iterator = faultImgs.iterator();
            while (iterator.hasNext()) {
                String faultImgPath = iterator.next();
                boolean complete = !iterator.hasNext();

                uploadResultCode = uploadCarImgInfo(imgInfo.getOrderId(), imgInfo.getAuthCode(), complete, null, faultImgPath, TYPE_RETURN_CAR);
                //接口调用成功或者图片不存在
                if (uploadResultCode == UploadResultCode.SUCCESS || uploadResultCode == UploadResultCode.INVALID) {
                    iterator.remove();
                    carModel.saveReturnCarImg(imgInfo);
                    if (existsFile(faultImgPath)) {
                        FileUtils.deleteQuietly(new File(faultImgPath));
                    }
                } else {
                    //网络问题, 直接返回
                    return uploadResultCode;
                }
            }
        }

        //删除数据
        carModel.deleteReturnCarImg(imgInfo);

        // As in the pick-up version, FAIL is returned when the record had no images.
        return uploadResultCode;
    }

    /**
     * Uploads one image, with either imgPath or faultImgPath set, and retries only on response
     * code -3.
     */
    private int uploadCarImgInfo(String orderId, String authCode, boolean complete, String imgPath, String faultImgPath, int type) {
        LogUtil.d("uploadCarImgInfo imgPath:" + imgPath + ",faultImgPath:" + faultImgPath);
        // A null, missing or zero-length file returns INVALID without any request, so the caller
        // drops that path as done.
        if (!existsFile(imgPath) && !existsFile(faultImgPath)) {
            return UploadResultCode.INVALID;
        }

        CarModel carModel = new CarModel();
        Response<Object> resultResponse;
        // Attempts are counted from 1. On code -3 the loop retries while the count is below 3, so
        // at most three requests are sent, and the third -3 returns PAUSE.
        int retryCount = 1;
        while (true) {
            if (type == TYPE_PICK_CAR) {
                resultResponse = carModel.pickCarImg(orderId, authCode, complete, imgPath, faultImgPath);
            } else {
                resultResponse = carModel.returnCarImg(orderId, authCode, complete, imgPath, faultImgPath);
            }

            if (resultResponse.isSuccess()) {
                return UploadResultCode.SUCCESS;
            } else {
                int responseCode = resultResponse.getCode();

                // Code -2 pauses the whole run at once, with no retry.
                if (responseCode == -2) {
                    return UploadResultCode.PAUSE;
                } else if (responseCode == -3) {
                    //超时重试
                    LogUtil.i(TAG, "retryCount=" + retryCount);
                    if (retryCount < RETRY_COUNT_ON_TIME_OUT) {
                        retryCount++;
                        sleepRandomSeconds(5);
                        continue;
                    } else {
                        //重试超时
                        return UploadResultCode.PAUSE;
                    }
                } else {
                    // Any other failure code is returned as INVALID, so the caller drops the image
                    // and deletes its file instead of retrying.
                    return UploadResultCode.INVALID;
                }
            }
        }
    }

    private void sleepRandomSeconds(int seconds) {
        // The wait is between half and all of the given seconds. For 5 it is 2500 + 2500 × random,
        // so 2500 to just under 5000 ms.
        long delay = (long) (seconds * 1000 / 2 + (seconds * 1000 / 2) * Math.random());
        try {
            Thread.sleep(delay);
        } catch (InterruptedException e) {
            // An interrupt only shortens the wait; the retry still follows.
            e.printStackTrace();
        }
    }

    /**
     * 检测文件是否存在
     */
    private boolean existsFile(File file) {
        // Zero-length files count as missing.
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * 检测文件是否存在
     */
    private boolean existsFile(String filePath) {
        return filePath != null && existsFile(new File(filePath));
    }

    /**
     * 判断是否需要上传,数据为新时必须上传
     */
    private boolean needUpload() {
        // Upload is skipped only when the last pass ended COMPLETED and no new data was flagged
        // since. STOP, PAUSE, UPLOADING or the initial state all start the service.
        boolean needUpload = !(mUploadProgress == UploadProgress.COMPLETED && !hasNewData);
        LogUtil.d(TAG, "needUpload :" + needUpload);
        return needUpload;
    }

    /**
     * 启动上传服务
     */
    public void startUploadService(Context context) {
        if (needUpload()) {
            LogUtil.i(TAG, "startUploadService");
            try {
                Intent intent = new Intent(context, UploadCarImgService.class);
                // A failure to start the service is logged and ignored.
                context.startService(intent);
            } catch (Exception e) {
                LogUtil.w("start uploadService failed ", e);
            }
        }
    }

    private boolean canUpload() {
        return !isStopUpload;
    }

    public void setStopUpload(boolean isStopUpload) {
        // Setting this back to false lets a later pass get past the per-record check again.
        this.isStopUpload = isStopUpload;
    }

    public void setHasNewData(boolean hasNewData) {
        // Setting true makes the next startUploadService call start the service even after a
        // completed pass.
        this.hasNewData = hasNewData;
    }

    public boolean isHasNewData() {
        return hasNewData;
    }
}
