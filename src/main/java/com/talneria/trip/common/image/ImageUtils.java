/*
 * Static image helpers built on Universal Image Loader and Glide: displaying and loading images,
 * turning URLs into locally cached files, and picking paths from picker LocalMedia items. They
 * also open CommonPictureExternalPreviewActivity with url, path or resource-id lists, and save
 * images into the public Pictures directory with a media-scan broadcast. Every url-to-file helper
 * funnels into urlToFileSync, which blocks on each Glide download in turn; urlToFile runs it on
 * ExecutorUtil, and the adapter overloads post each path back to the main thread. Saving to the
 * gallery chains a Glide file download, a copy on the executor, and a broadcast plus callback on
 * the main thread.
 */
package com.talneria.trip.common.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.CommonPictureExternalPreviewActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talneria.trip.app.AppContext;
import com.talneria.trip.common.storage.file.FileUtils;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.UIUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class ImageUtils {


    /**
     * Blocks the calling thread until ImageLoader has loaded the image, so it belongs on a
     * background thread.
     */
    public static Bitmap getBitmap(String url) {
        return ImageLoader.getInstance().loadImageSync(url);
    }

    /**
     * createNewFile fails with IOException when the parent directory is missing. The image is
     * written as JPEG at quality 80, then a media-scan broadcast lets the gallery pick up the
     * file.
     */
    public static void saveImageToLocalFile(Context context, Bitmap bm, String path) throws IOException {
        File myCaptureFile = new File(path);
        if (!myCaptureFile.exists()) {
            myCaptureFile.createNewFile();
        }
        FileUtils.saveBitmapToFile(bm, myCaptureFile, Bitmap.CompressFormat.JPEG, 80);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        context.sendBroadcast(intent);

    }

    /**
     * 加载图片
     *
     * @param imageView
     * @param url
     */
    public static void display(ImageView imageView, String url) {
        // A null drawable means no placeholder is shown while loading, for an empty url, or on
        // failure.
        display(imageView, url, null);
    }

    /**
     * 图片加载
     *
     * @param imageView
     * @param url
     * @param drawable  加载中、地址为空及加载失败时显示的图片
     */
    public static void display(ImageView imageView, String url, Drawable drawable) {
        DisplayImageOptions options = getDisplayImageOptions(drawable);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /**
     * 图片加载配置
     *
     * @param drawable
     */
    public static DisplayImageOptions getDisplayImageOptions(Drawable drawable) {
        // One drawable serves all three states, and results are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .showImageForEmptyUri(drawable)
                .showImageOnFail(drawable)
                .showImageOnLoading(drawable)
                .build();
        return options;

    }

    /**
     * 图片加载
     *
     * @param uri
     * @param imageLoadingListener
     */
    public static void loadImage(final String uri, final ImageLoadingListener imageLoadingListener) {
        // Returns at once; ImageLoader reports the result through the listener.
        ImageLoader.getInstance().loadImage(uri, imageLoadingListener);
    }

    /**
     * imageLoader 加载图片
     *
     * @param uri
     */
    public static Bitmap loadImageSync(final String uri) {
        return ImageLoader.getInstance().loadImageSync(uri);
    }

    /**
     * glide 加载图片
     *
     * @param uri
     */
    public static Bitmap loadImageSyncByGlide(final String uri) {

        // With no size given, Glide decodes at the original size. get() waits for the load, so
        // this must run off the main thread.
        FutureTarget<Bitmap> futureTarget =
                Glide.with(UIUtils.getContext())
                        .asBitmap()
                        .load(uri)
                        .submit();

        try {
            return futureTarget.get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        // Reached when the wait is interrupted or the load fails.
        return null;
    }

    public interface AllImageLoadedListener {

        void onLoadingComplete();


    }


    /**
     * Keys are urls, and each loaded bitmap is stored back into the caller's map. Example: with
     * {a: null, b: null}, a arrives first and b is still null, so nothing fires; b then fills the
     * map and the listener fires once. An empty map completes at once.
     */
    public static void loadIcon(final Map<String, Bitmap> images, final AllImageLoadedListener listener) {

        if (images.isEmpty()) {
            if (listener != null) {
                listener.onLoadingComplete();
            }
            return;
        }
        Set<Map.Entry<String, Bitmap>> entries = images.entrySet();
        for (Map.Entry<String, Bitmap> entry : entries) {
            final String url = entry.getKey();
            Glide.with(UIUtils.getContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    images.put(url, resource);
                    // A url that fails to load keeps its null value, so completion is reported
                    // only once every url has loaded, and the caller loads the rest again.
                    if (isAllImageLoaded(images)) {
                        if (listener != null) {
                            listener.onLoadingComplete();
                        }
                    }
                }
            });

        }


    }

    /**
     * Returns true for an empty map, and false as soon as any value is still null.
     */
    private static boolean isAllImageLoaded(Map<String, Bitmap> images) {
        Collection<Bitmap> entries = images.values();
        for (Bitmap bitmap : entries) {
            if (bitmap == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * One entry per item, in order: the compressed path when the item was compressed, otherwise
     * the original path.
     */
    public static List<String> toFileList(final List<LocalMedia> LocalMediaList) {
        List<String> fileList = new ArrayList<>(LocalMediaList.size());
        for (final LocalMedia localMedia : LocalMediaList) {
            if (localMedia.isCompressed()) {
                fileList.add(localMedia.getCompressPath());
            } else {
                fileList.add(localMedia.getPath());
            }
        }
        return fileList;
    }

    /**
     * Unlike toFileList, this prefers the original path and falls back to the compressed one.
     * File.lastModified gives 0 for a missing file, so such a file formats as the epoch in local
     * time.
     */
    public static List<String> getFileTime(final List<LocalMedia> LocalMediaList) {
        List<String> fileTimeList = new ArrayList<>(LocalMediaList.size());
        for (final LocalMedia localMedia : LocalMediaList) {
            String curPath;
            if (!TextUtils.isEmpty(localMedia.getPath())) {
                curPath = localMedia.getPath();
            } else {
                curPath = localMedia.getCompressPath();
            }
            File file = new File(curPath);
            //获得文件最后修改时间
            long lastModifiedTime = file.lastModified();
            Date date = new Date(lastModifiedTime);
            // The pattern uses "HH", a 24-hour clock, and formats in the default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
            String fileTime = sdf.format(date);
            fileTimeList.add(fileTime);
        }
        return fileTimeList;
    }


    /**
     * Only the first item is used, with the same compressed-or-original choice. The result is null
     * when CommonUtils.isEmpty reports the list empty.
     */
    public static String toFile(final List<LocalMedia> LocalMediaList) {
        String file = null;
        if (!CommonUtils.isEmpty(LocalMediaList)) {
            final LocalMedia localMedia = LocalMediaList.get(0);
            if (localMedia.isCompressed()) {
                file = localMedia.getCompressPath();
            } else {
                file = localMedia.getPath();
            }

        }
        return file;
    }


    /**
     * 图片url，转成文件，异步返回
     *
     * @param urls
     * @param loadedListener
     */
    public static void urlToFile(final List<String> urls, final UrlToFileLoadedListener loadedListener) {
        // The listener is called on the executor thread, not the main thread.
        ExecutorUtil.execute(new Runnable() {

            @Override
            public void run() {
                urlToFileSync(urls, loadedListener);
            }


        });
    }


    /**
     * 图片url，转成文件，同步返回
     *
     * @param urls
     * @param loadedListener
     */
    public static List<String> urlToFileSync(final List<String> urls, final UrlToFileLoadedListener loadedListener) {
        // URLs are fetched one after another, each blocking until Glide has the file in its disk
        // cache. A failed URL is skipped, with no callback and no entry. loadedListener is called
        // without a null check for each success, and the returned list keeps url order without the
        // failures.
        final List<String> fileList = new ArrayList<>(CommonUtils.getCollectionSize(urls));
        if (!CommonUtils.isEmpty(urls)) {
            for (String url : urls) {
                FutureTarget<File> target = Glide.with(AppContext.get()).load(url).downloadOnly(500, 500);
                try {
                    File file = target.get();
                    fileList.add(file.getAbsolutePath());
                    loadedListener.onLoadingComplete(url, file.getAbsolutePath());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileList;
    }


    public interface UrlToFileLoadedListener {

        void onLoadingComplete(String url, String file);
    }

    public interface UrlToFileLoadedOfAllListener {

        public void onLoadingCompleteOfAll(ArrayList<String> files);
    }

    /**
     * 图片url，转成文件，异步返回
     *
     * @param urls
     */
    public static void urlToFile(final List<String> urls, final List<String> paths, final BaseAdapter adapter) {
        // Paths arrive in completion order, so the caller's list may grow while the adapter is
        // showing it.
        urlToFile(urls, new UrlToFileLoadedListener() {

            @Override
            public void onLoadingComplete(String url, String path) {
                // Appended on the main thread, where the adapter reads the list. Order follows
                // completion, and failed urls add nothing.
                HandlerUtils.toMainThread(new Runnable() {
                    @Override
                    public void run() {
                        paths.add(path);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * 图片url，转成文件，异步返回
     *
     * @param urls
     */
    public static void urlToFile(final List<String> urls, final List<String> paths, final RecyclerView.Adapter adapter) {
        // Same flow as the BaseAdapter overload, for a RecyclerView adapter.
        urlToFile(urls, new UrlToFileLoadedListener() {

            @Override
            public void onLoadingComplete(String url, String path) {
                HandlerUtils.toMainThread(new Runnable() {
                    @Override
                    public void run() {
                        paths.add(path);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }


    /**
     * 图片url，转成文件，全部加载完成后返回
     *
     * @param urls
     * @param listener
     */
    public static void urlToFileOfAll(final List<String> urls, final UrlToFileLoadedOfAllListener listener) {
        // Filled and handed over on the executor thread, so onLoadingCompleteOfAll runs off the
        // main thread.
        final ArrayList<String> paths = new ArrayList<>();

        ExecutorUtil.execute(new Runnable() {

            @Override
            public void run() {
                urlToFileSync(urls, new UrlToFileLoadedListener() {

                    @Override
                    public void onLoadingComplete(String url, String path) {
                        paths.add(path);
                    }
                });
                // Fires once every url has been tried; failed urls add no path.
                if (listener != null) {
                    listener.onLoadingCompleteOfAll(paths);
                }
            }
        });
    }

    /**
     * 去大图页面
     */
    public static void toLargePictureFromRes(Activity activity, ArrayList<Integer> imageList, int position) {
        // Resource ids go under "common_exp_pic_list" as an Integer list, together with the
        // starting position.
        Intent intent = new Intent(activity, CommonPictureExternalPreviewActivity.class);
        intent.putIntegerArrayListExtra("common_exp_pic_list", imageList);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    /**
     * 去大图预览页面
     * imageList url集合
     * position 当前位置
     */
    public static void toLargePicture(Activity activity, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(activity, CommonPictureExternalPreviewActivity.class);
        // Uses "common_pic_list", a different key from the web and resource variants.
        intent.putStringArrayListExtra("common_pic_list", imageList);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }


    public static void toLargePictureFromWeb(Activity activity, ArrayList<String> imageList, String curTime, int position) {
        Intent intent = new Intent(activity, CommonPictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra("common_exp_pic_list", imageList);
        // Adds the caller's time string under "common_exp_pic_time", next to the same url list key
        // as the resource variant.
        intent.putExtra("common_exp_pic_time", curTime);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }


    /**
     * 去大图预览页面
     *
     * @param imageList
     * @param position
     */
    public static void toLargePictureFromWeb(Activity activity, ArrayList<String> imageList, int position) {
        Intent intent = new Intent(activity, CommonPictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra("common_exp_pic_list", imageList);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }


    /**
     * 跳转到大图预览，在调用方法时会默认加上当前位置为0
     *
     * @param activity
     * @param id
     */
    public static void toLargePicture(Activity activity, int id) {
        // Wraps a single resource id and opens it at position 0.
        final ArrayList<Integer> imageList = new ArrayList<>(1);
        imageList.add(id);
        toLargePictureFromRes(activity, imageList, 0);
    }


    /**
     * 跳转到大图预览，在调用方法时会默认加上当前位置为0
     *
     * @param activity
     * @param path
     */
    public static void toLargePicture(Activity activity, String path) {
        ArrayList<String> imageList = new ArrayList<>(1);
        imageList.add(path);
        toLargePicture(activity, imageList, 0);
    }

    /**
     * 跳转到大图预览，在调用方法时会默认加上当前位置为0
     *
     * @param activity
     * @param localMedia
     */
    public static void toLargePicture(Activity activity, LocalMedia localMedia) {
        // Picks the compressed path first, as toFileList does, and opens that single image at
        // position 0.
        String path;
        if (localMedia.isCompressed()) {
            path = localMedia.getCompressPath();
        } else {
            path = localMedia.getPath();
        }
        ArrayList<String> imageList = new ArrayList<>(1);
        imageList.add(path);
        toLargePicture(activity, imageList, 0);
    }

    /**
     * 保存图片到图库
     *
     * @param context
     * @param url      下载urL
     * @param listener 结果回调
     */
    public static void saveImgToGallery(Context context, String url, SaveImgListener listener) {
        // An empty url returns without ever calling the listener.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Glide delivers the downloaded file on the main thread, so the copy is handed to the
        // executor below.
        Glide.with(UIUtils.getContext()).asFile().load(url).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                // The name is the current time in milliseconds followed by whatever
                // CommonUtils.getFileExtension returns for the url, placed in the public Pictures
                // directory.
                String fileName = System.currentTimeMillis() + CommonUtils.getFileExtension(url);
                File toFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        fileName);
                saveImgToGallery(context, resource, toFile, listener);
            }
        });
    }


    /**
     * 保存图片到图库
     *
     * @param context
     * @param bitmapFile 本地源文件
     * @param saveFile   存储的文件
     * @param listener   结果回调
     */
    public static void saveImgToGallery(Context context, File bitmapFile, File saveFile, SaveImgListener listener) {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Copy errors are only printed. Success is judged afterwards from the saved
                    // file itself.
                    org.apache.commons.io.FileUtils.copyFile(bitmapFile, saveFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                LogUtil.d("saveImgToGallery toFile:" + String.valueOf(saveFile));
                // Runs even after a failed copy, so the listener always hears back once the copy
                // has been tried.
                notifyGalleryAndCallback(context, saveFile, listener);
            }
        });
    }


    /**
     * 刷新相册，回调保存结果
     *
     * @param context
     * @param saveFile 存储的文件
     * @param listener 结果回调
     */
    private static void notifyGalleryAndCallback(Context context, final File saveFile, final SaveImgListener listener) {
        // The broadcast and the callback run on the main thread. listener is called without a null
        // check. The result is true only when the file exists and is non-empty, and the file URI
        // string is passed either way.
        HandlerUtils.toMainThread(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.fromFile(saveFile);
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                listener.onResult(saveFile.exists() && saveFile.length() > 0, uri.toString());
            }
        });
    }


    public interface SaveImgListener {

        /**
         * 图片保存结果
         *
         * @param isSuccess
         * @param uri       图片的uri
         */

        void onResult(boolean isSuccess, String uri);
    }

}
