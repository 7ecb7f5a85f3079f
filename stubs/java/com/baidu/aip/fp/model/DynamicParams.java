/* Stand-in for Baidu face liveness module (not served by any registry): form fields and files of a request */
package com.baidu.aip.fp.model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DynamicParams {
    private final Map<String, String> mParams = new HashMap<>();
    private final Map<String, File> mFiles = new HashMap<>();

    public void putParam(String key, String value) {
        mParams.put(key, value);
    }

    public void putFile(String key, File file) {
        mFiles.put(key, file);
    }
}
