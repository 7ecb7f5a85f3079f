package com.talneria.trip.common.util;

import java.util.Formatter;

/**
 * Utility class for stack traceability
 */
public class StackTraceUtils {

    private StackTraceUtils() {
    }

    /**
     * Return the caller's class name, method name, file name and line number.
     */
    public static String getStackTraceInfo() {
        return getStackTraceInfo(1);
    }

    /**
     * Return the class name, method name, file name and line number at the given stack offset.
     */
    public static String getStackTraceInfo(int index) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        // Returns null only when the trace is null or empty.
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement traceElement = null;
            // Offset 0 of the trace is this method itself, so index + 1 skips it;
            // getStackTraceInfo() passes 1, which adds one frame for the no-argument overload.
            if (stackTraceElements.length > index + 1) {
                traceElement = stackTraceElements[index + 1];
            } else{
                // An index past the end of the trace falls back to the outermost frame instead of
                // throwing.
                traceElement = stackTraceElements[stackTraceElements.length - 1];
            }

            return new Formatter().format("%s.%s(%s:%d)", traceElement.getClassName(),
                    traceElement.getMethodName(), traceElement.getFileName(), traceElement.getLineNumber()).toString();
        }

        return null;
    }

    /**
     * Get the current stack trace class name.
     */
    public static String getStackTraceClassName() {
        return getStackTraceClassName(1);
    }

    /**
     * Get the stack trace class name at the given stack offset.
     */
    public static String getStackTraceClassName(int index) {
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement traceElement = null;
            // Same offset rule as getStackTraceInfo: index + 1 skips this method's own frame, with
            // the outermost frame as fallback.
            if (stackTraceElements.length > index + 1) {
                traceElement = stackTraceElements[index + 1];
            } else{
                traceElement = stackTraceElements[stackTraceElements.length - 1];
            }

            String classname = traceElement.getClassName();
            // Keeps only the simple name; e.g. "a.b.SomeFragment$1" becomes "SomeFragment$1", then
            // "SomeFragment" below.
            String[] classInfos = classname.split("\\.");
            if (classInfos.length > 0){
                classname = classInfos[classInfos.length - 1];
            }

            // For inner class instances, the class name contains "$", for example "SomeFragment$1"
            if (classname.contains("$")){
                classInfos = classname.split("\\$");
                classname = classInfos[0];
            }

            return classname;
        }

        return null;
    }

    /**
     * Return the full stack information of the current operation
     */
    public static String getStackTraceAllInfo() {
        // Includes this method's own frame as the first line, each frame ending in a newline.
        StackTraceElement[] stackTraceElements = (new Throwable()).getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (StackTraceElement traceElement : stackTraceElements) {
                sb.append(new Formatter().format("%s.%s(%s:%d)", traceElement.getClassName(),
                        traceElement.getMethodName(), traceElement.getFileName(), traceElement.getLineNumber()).toString());
                sb.append( "\n");
            }

            return sb.toString();
        }

        return null;
    }
}
