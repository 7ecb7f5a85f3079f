/*
 * Builds Retrofit API proxies with one cached OkHttp client per base URL, read timeout and
 * common-parameter flag. For this app's own server, an interceptor adds token, os and app_version
 * to POST form and multipart bodies. It also prepares common parameters for multipart uploads and
 * H5 pages, and keeps a file cache of responses. The cache stores Gson JSON in a file named after
 * the key, written and read on ExecutorUtil threads, with results handed back to the main thread.
 */
package com.talneria.trip.common.net;

import android.text.TextUtils;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.talneria.trip.BuildConfig;
import com.talneria.trip.app.AppConfig;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.net.engine.CacheOnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.security.MD5;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.thread.HandlerUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.login.LoginManager;
import com.talneria.trip.login.protocol.LoginInfo;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口创建与公共参数。
 * 访问本应用服务器的请求都带公共参数（token、os、app_version）：表单和 multipart 请求缺少时由拦截器补上，
 * 无参数的 POST 会变成只含公共参数的表单。
 */
public class ProtocolUtils {
    private static final String TAG = "ProtocolUtils";

    public static final String PARAM_TOKEN = "token";
    public static final String PARAM_OS = "os";
    public static final String PARAM_APP_VERSION = "app_version";

    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long DEFAULT_READ_TIMEOUT_SECONDS = 15;
    private static final long WRITE_TIMEOUT_SECONDS = 60;
    private static final String CACHE_DIR = "protocol_cache";
    private static final MediaType TEXT_TYPE = MediaType.parse("multipart/form-data");
    /**
     * Captures the quoted name in a Content-Disposition header; for example form-data;
     * name="token" yields token.
     */
    private static final Pattern PART_NAME_PATTERN = Pattern.compile("name=\"([^\"]*)\"");

    /**
     * Guarded by the synchronized getRetrofit; it grows by one Retrofit for each distinct key
     * string.
     */
    private static final Map<String, Retrofit> sRetrofits = new HashMap<>();
    /**
     * 标了 @Expose(serialize = false, deserialize = false) 的字段只在客户端使用（如加载好的 Bitmap），不参与解析
     */
    private static final Gson sGson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            // Skips a field only when both flags are false; a field with just one false flag is
            // still handled, because this builder doesn't enable
            // excludeFieldsWithoutExposeAnnotation.
            return expose != null && !expose.serialize() && !expose.deserialize();
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    public static <T> T create(Class<T> clz) {
        return create(clz, DEFAULT_READ_TIMEOUT_SECONDS);
    }

    /**
     * @param readTimeoutSeconds 读取超时（秒）
     */
    public static <T> T create(Class<T> clz, long readTimeoutSeconds) {
        // Always targets AppConfig.BASE_URL with the common-parameter interceptor installed.
        return getRetrofit(AppConfig.BASE_URL, readTimeoutSeconds, true).create(clz);
    }

    /**
     * @param addCommonParams 是否附加本应用的公共参数，第三方服务传 false
     */
    public static <T> T create(Class<T> clz, String baseUrl, boolean addCommonParams) {
        return getRetrofit(baseUrl, DEFAULT_READ_TIMEOUT_SECONDS, addCommonParams).create(clz);
    }

    private static synchronized Retrofit getRetrofit(String baseUrl, long readTimeoutSeconds, boolean addCommonParams) {
        // For example BASE_URL + "|30|true" and BASE_URL + "|15|true" get separate clients, so a
        // longer timeout never leaks into default calls.
        String key = baseUrl + "|" + readTimeoutSeconds + "|" + addCommonParams;
        Retrofit retrofit = sRetrofits.get(key);
        if (retrofit == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            if (addCommonParams) {
                // Without this flag no interceptor is installed, so calls to other hosts never
                // receive the token.
                builder.addInterceptor(new CommonParamsInterceptor());
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(builder.build())
                    .addConverterFactory(new StringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(sGson))
                    .build();
            sRetrofits.put(key, retrofit);
        }
        return retrofit;
    }

    /**
     * 当前登录用户的 token，未登录返回 null
     */
    public static String getCurToken() {
        // The token is read anew on every call, so the interceptor always uses the login state at
        // the moment of the request.
        LoginManager loginManager = AppRuntime.getManager(IManagerName.MANAGER_LOGIN);
        LoginInfo loginInfo = loginManager.getLoginInfo();
        return loginInfo == null ? null : loginInfo.getToken();
    }

    /**
     * 公共参数，未登录时不含 token
     */
    private static Map<String, String> getCommonParams() {
        Map<String, String> params = new LinkedHashMap<>();
        String token = getCurToken();
        // A missing or empty token is left out entirely instead of being sent as an empty value.
        if (!TextUtils.isEmpty(token)) {
            params.put(PARAM_TOKEN, token);
        }
        params.put(PARAM_OS, "android");
        params.put(PARAM_APP_VERSION, BuildConfig.VERSION_NAME);
        return params;
    }

    /**
     * 业务参数加公共参数，值为 null 的参数被去掉
     */
    public static Map<String, String> buildCommonParams(Map<String, String> params) {
        // Returns a new HashMap and leaves the caller's map untouched, so insertion order is not
        // kept.
        Map<String, String> result = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        for (Map.Entry<String, String> entry : getCommonParams().entrySet()) {
            // Caller values win; for example {token: "abc", page: null} gives token=abc plus os
            // and app_version, and page is dropped.
            if (!result.containsKey(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    /**
     * 把业务参数和公共参数作为文本 part 放入 multipart 参数
     */
    public static void addCommonParamsAndStringRequestBody(Map<String, RequestBody> requestBodyMap, Map<String, String> params) {
        for (Map.Entry<String, String> entry : buildCommonParams(params).entrySet()) {
            // Each entry becomes a separate text part under its own key.
            requestBodyMap.put(entry.getKey(), RequestBody.create(TEXT_TYPE, entry.getValue()));
        }
    }

    /**
     * 把图片文件作为 name[] 文件 part 放入 multipart 参数
     */
    public static void addImgRequestBody(Map<String, RequestBody> requestBodyMap, String name, List<String> imgPaths) {
        if (imgPaths == null) {
            return;
        }
        for (String path : imgPaths) {
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            File file = new File(path);
            // The suffix check ignores case, and any other extension is labelled image/jpeg.
            String type = path.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
            // The key carries the file name after the part name, so where the key is written as
            // name="key" the header reads name="x[]";filename="a.jpg". Two paths with the same
            // file name overwrite each other's entry.
            requestBodyMap.put(name + "[]\";filename=\"" + file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
    }

    /**
     * H5 页面的公共参数（不含 token），以 & 开头，直接拼在 URL 后
     */
    public static String buildCommonParamsForH5() {
        // Starts with '&', so it is only well formed when appended to a URL that already has a
        // query.
        return "&" + PARAM_OS + "=android&" + PARAM_APP_VERSION + "=" + encode(BuildConfig.VERSION_NAME);
    }

    /**
     * 以 POST 方式发给本应用 H5 页面的 token 参数，未登录返回 null
     */
    public static byte[] getTokenBytesParamsForH5() {
        String token = getCurToken();
        if (TextUtils.isEmpty(token)) {
            return null;
        }
        // Produces a form-encoded "token=..." body in UTF-8 bytes.
        return (PARAM_TOKEN + "=" + encode(token)).getBytes(Charset.forName("UTF-8"));
    }

    /**
     * 是否本应用服务器的地址（与当前环境的服务器同协议、主机和端口）
     */
    public static boolean isSelfServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        HttpUrl target = HttpUrl.parse(url);
        HttpUrl server = HttpUrl.parse(AppConfig.BASE_URL);
        // HttpUrl.parse yields null for non-http(s) or malformed input, which returns false.
        // port() fills in the default port, so an explicit :443 on https matches a URL with no
        // port.
        return target != null && server != null && target.scheme().equals(server.scheme())
                && target.host().equalsIgnoreCase(server.host()) && target.port() == server.port();
    }

    /**
     * 在后台保存接口结果
     */
    public static <T> void saveToCache(final String key, final Response<T> response) {
        if (response == null) {
            return;
        }
        // Serialized on the calling thread, so later changes to the response don't reach the file.
        // The transient throwable and fields excluded by sGson are not stored.
        final String json = sGson.toJson(response);
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Overwrites any earlier entry for the same key; a failed write is only
                    // logged.
                    FileUtils.write(getCacheFile(key), json, "UTF-8");
                } catch (IOException e) {
                    LogUtil.w(TAG, "saveToCache error key:" + key);
                }
            }
        });
    }

    /**
     * 在后台读取缓存，有缓存时在主线程回调 onCache
     */
    public static <T> void readFromCache(final String key, final TypeToken<T> typeToken, final CacheOnResponseListener<T> listener) {
        if (listener == null) {
            return;
        }
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                // A missing file means the listener is never called, so callers must not wait for
                // a callback.
                File file = getCacheFile(key);
                if (!file.exists()) {
                    return;
                }
                final Response<T> response;
                try {
                    // Wraps the caller's type in Response, for example TypeToken<List<Foo>>
                    // becomes Response<List<Foo>>.
                    Type type = TypeToken.getParameterized(Response.class, typeToken.getType()).getType();
                    response = sGson.fromJson(FileUtils.readFileToString(file, "UTF-8"), type);
                } catch (Exception e) {
                    LogUtil.w(TAG, "readFromCache error key:" + key);
                    // A file that can't be read or parsed is deleted, so the next read doesn't
                    // fail on it again.
                    FileUtils.deleteQuietly(file);
                    return;
                }
                // fromJson returns null for an empty file, which is treated as no cache.
                if (response == null) {
                    return;
                }
                HandlerUtils.toMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The exception is caught so that a failing callback can't crash the main
                        // thread.
                        try {
                            listener.onCache(response);
                        } catch (Exception e) {
                            LogUtil.w(TAG, "onCache error key:" + key);
                        }
                    }
                });
            }
        });
    }

    private static File getCacheFile(String key) {
        File dir = new File(UserDirHelper.getDataCacheDir(), CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The file name is the MD5 of the key, so any key string maps to a valid file name.
        return new File(dir, MD5.encodeString(key));
    }

    private static String encode(String value) {
        try {
            // Form encoding turns spaces into '+'.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * 给本应用服务器的请求补上缺少的公共参数
     */
    private static class CommonParamsInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only POST bodies are touched; GET and other requests pass through without common
            // parameters.
            if (!"POST".equals(request.method())) {
                return chain.proceed(request);
            }
            Map<String, String> common = getCommonParams();
            RequestBody body = request.body();
            RequestBody newBody = null;
            if (body instanceof FormBody) {
                FormBody form = (FormBody) body;
                FormBody.Builder builder = new FormBody.Builder();
                // Existing names are compared in decoded form, while the pairs are copied still
                // encoded so they are not encoded twice.
                Set<String> names = new HashSet<>();
                for (int i = 0; i < form.size(); i++) {
                    names.add(form.name(i));
                    builder.addEncoded(form.encodedName(i), form.encodedValue(i));
                }
                for (Map.Entry<String, String> entry : common.entrySet()) {
                    if (!names.contains(entry.getKey())) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
                newBody = builder.build();
            } else if (body instanceof MultipartBody) {
                MultipartBody multipart = (MultipartBody) body;
                // Keeps the original boundary and multipart type and copies each part as it is.
                MultipartBody.Builder builder = new MultipartBody.Builder(multipart.boundary()).setType(multipart.type());
                Set<String> names = new HashSet<>();
                for (MultipartBody.Part part : multipart.parts()) {
                    // Parts without a disposition header, or whose header has no quoted name, add
                    // nothing to the name set.
                    String disposition = part.headers() == null ? null : part.headers().get("Content-Disposition");
                    if (disposition != null) {
                        Matcher matcher = PART_NAME_PATTERN.matcher(disposition);
                        if (matcher.find()) {
                            names.add(matcher.group(1));
                        }
                    }
                    builder.addPart(part);
                }
                for (Map.Entry<String, String> entry : common.entrySet()) {
                    if (!names.contains(entry.getKey())) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                newBody = builder.build();
            } else if (body == null || body.contentLength() == 0) {
                FormBody.Builder builder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : common.entrySet()) {
                    builder.add(entry.getKey(), entry.getValue());
                }
                newBody = builder.build();
            }
            if (newBody != null) {
                // post() swaps only the body; the URL and headers stay the same.
                request = request.newBuilder().post(newBody).build();
            }
            return chain.proceed(request);
        }
    }

    /**
     * 返回类型为 String 的接口直接读取原文
     */
    private static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Only the exact String type is handled; returning null lets Retrofit try the next
            // factory.
            if (type != String.class) {
                return null;
            }
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody value) throws IOException {
                    try {
                        return value.string();
                    } finally {
                        value.close();
                    }
                }
            };
        }
    }
}
