/*
 * Checks and requests Android runtime permissions for a FragmentActivity or Fragment and reports
 * the result through an RxPermissionCallBack. requestPermission wraps the caller in a weakly held
 * request object. That object answers onGranted at once when every permission is already held.
 * Otherwise it asks RxPermissions for only the missing permissions and reports the outcome in its
 * subscriber. Below API 23 a granted check proves nothing, so the camera and microphone are
 * confirmed by opening the devices.
 */
package com.talneria.trip.permission.lib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talneria.trip.permission.lib.listener.PermissionRequest;
import com.talneria.trip.permission.lib.listener.RxPermissionCallBack;
import com.talneria.trip.permission.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public final class RxPermissionUtil {

    /**
     * Each call builds a new request object with its own callback. A null activityOrFragment
     * returns silently without any callback, and any other type makes request throw
     * IllegalArgumentException.
     */
    public static void requestPermission(Object activityOrFragment, String[] permissions, RxPermissionCallBack rxPermissionCallBack) {
        new PermissionRequestWeakReference(activityOrFragment, rxPermissionCallBack).request(permissions);
    }

    /**
     * Returns false at the first permission not granted, and an empty perms array yields true.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        // Always return true for SDK < M, let the system deal with the permissions
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        for (String perm : perms) {
            boolean hasPerm;
            hasPerm = (ContextCompat.checkSelfPermission(context, perm)
                    == PackageManager.PERMISSION_GRANTED);
            if (!hasPerm) {
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps the input order of the permissions that are not granted, and a null context yields an
     * empty list.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        if (context != null) {
            for (int i = 0; i < permissions.length; i++) {
                if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
        }
        return deniedPermissions;
    }

    private static final class PermissionRequestWeakReference implements PermissionRequest {

        /**
         * The weak reference lets the screen be collected while a request is pending. Both request
         * and its subscriber check it before using the callback.
         */
        private WeakReference<Object> weakActivity;
        private RxPermissionCallBack callBack;

        /**
         * Set in request to the activity or to the fragment's host activity, and read later by the
         * subscriber to recheck permissions.
         */
        Context context = null;

        private PermissionRequestWeakReference(Object activity, RxPermissionCallBack callBack) {
            weakActivity = new WeakReference<>(activity);
            this.callBack = callBack;
        }

        @SuppressLint("CheckResult")
        @Override
        public void request(String[] permissions) {
            Object activity = weakActivity.get();
            // The target is already collected, so the callback is released and nothing is
            // reported.
            if (activity == null) {
                callBack = null;
                return;
            }

            RxPermissions rxPermissions = null;
            if (activity instanceof FragmentActivity) {
                rxPermissions = new RxPermissions((FragmentActivity) activity);
                context = (FragmentActivity) activity;
                // Every permission is already held, so the result is given without a dialog. Below
                // API 23 hasPermissions returns true, so this branch is always taken there.
                if (hasPermissions((Context) activity, permissions)) {
                    if (isAfterMVersion()) {
                        callBack.onGranted();
                    } else {
                        // Before M a granted check says nothing, so probe the devices directly
                        boolean hasCamera = true;
                        boolean hasAudio = true;
                        // Holds every requested permission. Only CAMERA and RECORD_AUDIO are
                        // probed, and any other permission is treated as granted.
                        List<String> deniedPer = Arrays.asList(permissions);
                        if (deniedPer.contains(Manifest.permission.CAMERA)) {
                            hasCamera = canUseCameraBeforeAndroidM();
                        }

                        if (deniedPer.contains(Manifest.permission.RECORD_AUDIO)) {
                            hasAudio = Utils.isAudioCanUse(context);
                        }
                        if (hasCamera && hasAudio) {
                            callBack.onGranted();
                        } else {
                            // Example: if {CAMERA, RECORD_AUDIO} is requested and the camera opens
                            // but the microphone fails, the result is onDenied([RECORD_AUDIO]).
                            // When both fail, audio is added before camera.
                            List<String> deniedPermissions = new ArrayList<>();
                            if (!hasAudio) {
                                deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
                            }
                            if (!hasCamera) {
                                deniedPermissions.add(Manifest.permission.CAMERA);
                            }
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                    return;
                }
            } else if (activity instanceof Fragment) {
                // getActivity may return null for a detached fragment, and requireNonNull below
                // then throws NullPointerException.
                context = ((Fragment) activity).getActivity();
                rxPermissions = new RxPermissions((Fragment) activity);
                if (hasPermissions(Objects.requireNonNull(((Fragment) activity).getActivity()), permissions)) {
                    callBack.onGranted();
                    return;
                }
            }
            // Reached only when activityOrFragment is neither type, because both branches assign
            // rxPermissions.
            if (rxPermissions == null) {
                throw new IllegalArgumentException("rxPermissions's context should be an FragmentActivity or Fragment instance");
            }

            // Only permissions not yet granted go to RxPermissions, so those already held are not
            // asked for again.
            final List<String> deniedPer = getDeniedPermissions(context, permissions);

            rxPermissions.request(deniedPer.toArray(new String[]{})).subscribe(granted -> {
                // The subscriber can run after the screen has been collected, so it reads the weak
                // reference and the callback again before it reports.
                Object activityInner = weakActivity.get();
                if (activityInner == null || callBack == null) {
                    callBack = null;
                    return;
                }
                if (granted) {
                    if (isAfterMVersion()) {
                        callBack.onGranted();
                    } else {
                        boolean hasCamera = true;
                        boolean hasAudio = true;
                        if (deniedPer.contains(Manifest.permission.CAMERA)) {
                            hasCamera = canUseCameraBeforeAndroidM();
                        }

                        if (deniedPer.contains(Manifest.permission.RECORD_AUDIO)) {
                            hasAudio = canRecordAudioBeforeAndroidM();
                        }
                        if (hasCamera && hasAudio) {
                            callBack.onGranted();
                        } else {
                            List<String> deniedPermissions = new ArrayList<>();
                            if (!hasAudio) {
                                deniedPermissions.add(Manifest.permission.RECORD_AUDIO);
                            }
                            if (!hasCamera) {
                                deniedPermissions.add(Manifest.permission.CAMERA);
                            }
                            callBack.onDenied(deniedPermissions);
                        }
                    }
                } else {
                    // On refusal, the full original list is checked again instead of deniedPer. An
                    // empty result means everything is now held and is reported as granted.
                    List<String> deniedPermissions = getDeniedPermissions(context, permissions);

                    if (deniedPermissions.isEmpty()) {
                        callBack.onGranted();
                        return;
                    }
                    callBack.onDenied(deniedPermissions);
                }
            });
        }
    }

    /**
     * Tests the microphone by starting a real 44100 Hz stereo 16-bit PCM recording. Any exception
     * counts as no access and returns false.
     */
    public static boolean canRecordAudioBeforeAndroidM() {
        int audioSource = MediaRecorder.AudioSource.MIC;
        int sampleRateInHz = 44100;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        // For an unsupported format getMinBufferSize returns a negative error code. The
        // constructor then throws, and the method returns false.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            audioRecord.startRecording();
            // A start that fails without an exception leaves the state not recording, and that
            // also counts as no access.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            audioRecord.stop();
            audioRecord.release();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Tests camera access by opening camera 0 and writing its own parameters back. Any exception
     * leaves isCanUse false.
     */
    public static boolean canUseCameraBeforeAndroidM() {
        Camera camera = null;
        Camera.Parameters cameraParameters = null;
        boolean isCanUse = false;
        try {
            camera = Camera.open(0);
            cameraParameters = camera.getParameters();
            camera.setParameters(cameraParameters);
            isCanUse = true;
        } catch (Exception e) {
            isCanUse = false;
        }

        // Release runs in its own try, so it happens whether or not opening succeeded, and an
        // error while releasing does not change the result already found.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
            return isCanUse;
        } catch (Exception e) {
            return isCanUse;
        }
    }

    /**
     * True from API 23 (Android 6.0) onward, where runtime permission checks are meaningful.
     */
    public static boolean isAfterMVersion() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
