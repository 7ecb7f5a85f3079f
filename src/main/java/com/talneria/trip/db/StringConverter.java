/*
 * Converts a List<String> entity property to and from a JSON array text column for greenDAO, using
 * one shared Gson and a TypeToken for List<String>. A null value passes through as null in both
 * directions, so a missing column and an empty list stay distinct.
 */
package com.talneria.trip.db;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * List&lt;String&gt; 与数据库中 JSON 数组文本的转换
 */
public class StringConverter implements PropertyConverter<List<String>, String> {
    private static final Type LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();
    private static final Gson GSON = new Gson();

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return null;
        }
        List<String> list = GSON.fromJson(databaseValue, LIST_TYPE);
        // If Gson parses the text to null, callers still get an empty list rather than null.
        return list == null ? new ArrayList<String>() : list;
    }

    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        if (entityProperty == null) {
            return null;
        }
        return GSON.toJson(entityProperty);
    }
}
