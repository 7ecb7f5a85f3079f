/*
 * Turns a map of field name to local file path into a map with the same keys, where each value is
 * a FileInput holding the key, the file's base name and a File, ready for a multipart upload.
 */
package com.talneria.trip.personal.manager;

import com.talneria.trip.personal.FileInput;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PicUploadManager {


    public static HashMap<String, FileInput> getPicFileMap(HashMap<String, String> curHashMap) {
        List<FileInput> files = new ArrayList();
        HashMap<String, FileInput> requestHashMap = new HashMap<String, FileInput>();
        Iterator iter = curHashMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            String key = (String) entry.getKey();
            String path = (String) entry.getValue();
            // Only the path is wrapped; nothing checks that the file exists. For key before_img
            // and path /sdcard/a/front.png, the entry becomes FileInput(before_img, front.png,
            // that File), while a null path throws NullPointerException from the File constructor.
            File f = new File(path);
            files.add(new FileInput(key, f.getName(), f));
            requestHashMap.put(key, new FileInput(key, f.getName(), f));
        }
        return requestHashMap;
    }
}
