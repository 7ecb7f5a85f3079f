/*
 * Requests Android runtime permissions for an activity or fragment and reports a single boolean.
 * request() wraps the names in a Request. Its subscribe answers true at once when nothing is
 * missing. Otherwise it finds or adds a PermissionsFragment under TAG through the host's
 * FragmentManager and hands that fragment the consumer. The fragment holds the consumer until the
 * system result arrives, then clears it and passes true only if every grant result is
 * PERMISSION_GRANTED.
 */
package com.talneria.trip.permission.lib;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Runtime permission request through a headless fragment that receives the system result.
 * request(...).subscribe(granted -> ...) delivers true only when every permission is granted.
 */
public class RxPermissions {

    /**
     * Tag under which the headless fragment is registered, so later requests reuse the same
     * instance instead of adding another one.
     */
    private static final String TAG = RxPermissions.class.getSimpleName();

    public interface Consumer<T> {
        void accept(T value);
    }

    private final FragmentManager mFragmentManager;
    private final Context mContext;

    public RxPermissions(FragmentActivity activity) {
        mFragmentManager = activity.getSupportFragmentManager();
        mContext = activity;
    }

    public RxPermissions(Fragment fragment) {
        mFragmentManager = fragment.getChildFragmentManager();
        // Build this only from an attached fragment: getActivity() returns null before attach and
        // after detach, and mContext feeds the permission check.
        mContext = fragment.getActivity();
    }

    public Request request(String... permissions) {
        return new Request(permissions);
    }

    public final class Request {
        private final String[] mPermissions;

        private Request(String[] permissions) {
            // The varargs array is stored as given, not copied.
            mPermissions = permissions;
        }

        /**
         * Asks the system only when something is missing; otherwise answers at once.
         */
        public void subscribe(Consumer<Boolean> consumer) {
            // An empty array counts as granted without touching the fragment. For example,
            // request() with no arguments answers true synchronously.
            if (mPermissions.length == 0 || RxPermissionUtil.hasPermissions(mContext, mPermissions)) {
                consumer.accept(true);
                return;
            }
            PermissionsFragment fragment = getFragment();
            // A null fragment comes only from getFragment's saved-state or destroyed check.
            if (fragment == null) {
                // The host's state is saved, no dialog can be shown now
                consumer.accept(false);
                return;
            }
            // A second subscribe before the first result replaces the stored consumer, so only the
            // latest caller hears the answer.
            fragment.request(mPermissions, consumer);
        }
    }

    /**
     * Returns the fragment already registered under TAG. It creates a new one only while the
     * manager can still run a transaction, and returns null otherwise.
     */
    private PermissionsFragment getFragment() {
        Fragment fragment = mFragmentManager.findFragmentByTag(TAG);
        if (fragment instanceof PermissionsFragment) {
            return (PermissionsFragment) fragment;
        }
        // Committing a fragment after state is saved, or on a destroyed manager, throws. The
        // caller is therefore told that no dialog is possible.
        if (mFragmentManager.isStateSaved() || mFragmentManager.isDestroyed()) {
            return null;
        }
        PermissionsFragment permissionsFragment = new PermissionsFragment();
        // commitNow attaches the fragment synchronously, so requestPermissions can be called on it
        // right away.
        mFragmentManager.beginTransaction().add(permissionsFragment, TAG).commitNow();
        return permissionsFragment;
    }

    /**
     * Invisible fragment that owns the system permission dialog.
     */
    public static class PermissionsFragment extends Fragment {
        private static final int REQUEST_CODE = 42;

        /**
         * Set only between request and the matching result, and cleared before delivery, so one
         * request is answered at most once.
         */
        private Consumer<Boolean> mConsumer;

        @SuppressWarnings("deprecation")
        void request(String[] permissions, Consumer<Boolean> consumer) {
            mConsumer = consumer;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Results with another code are ignored, and so are results arriving with no pending
            // consumer, for instance in a recreated fragment whose field was never set.
            if (requestCode != REQUEST_CODE || mConsumer == null) {
                return;
            }
            // An empty grantResults counts as denied. For example, results {GRANTED, DENIED} stop
            // at the second entry and give false.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            // The field is cleared before calling out, so a consumer that starts a new request
            // keeps its own newly stored consumer.
            Consumer<Boolean> consumer = mConsumer;
            mConsumer = null;
            consumer.accept(granted);
        }
    }
}
