/*
 * Helpers that walk an activity's view tree to find lists, rows and texts for the order and
 * payment tests. all collects matching views depth-first; shownList, rows and texts build on it,
 * and row binds an adapter row by hand.
 */
package com.talneria.trip.order;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;


import java.util.ArrayList;
import java.util.List;

/** Finding what the order and payment screens show. */
public final class TripTestViews {
    private TripTestViews() {
    }

    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself counts, so a match is listed before its descendants in depth-first
        // order.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The list with this id that has rows (the pager keeps the pages beside the shown one too) */
    public static ListView shownList(Activity activity, int id) {
        for (ListView l : all(activity.getWindow().getDecorView(), ListView.class)) {
            // Returns the first such list in tree order, or null when none has data rows yet.
            if (l.getId() == id && l.getAdapter() != null && l.getAdapter().getCount() > l.getHeaderViewsCount() + l.getFooterViewsCount()) {
                return l;
            }
        }
        return null;
    }

    /** Rows of a list with an empty header and footer */
    public static int rows(Activity activity, int id) {
        ListView l = shownList(activity, id);
        // Returns 0 rather than failing while no list is shown, so callers can poll it with await.
        return l == null ? 0 : l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
    }

    /** A freshly bound view of data row `index` (after the header) */
    public static View row(ListView list, int index) {
        // Passing a null convert view makes the adapter build a new view that is not attached to
        // the list.
        return list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
    }

    /** A tap; ButterKnife's click debounce is released by a main-looper post, so the looper runs first */
    public static void click(View view) {
        com.talneria.trip.TripTestSupport.idle();
        com.talneria.trip.TripTestSupport.resetClickGuards();
        view.performClick();
    }

    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        for (TextView t : all(root, TextView.class)) {
            // Each text, empty ones included, is followed by '|', so contains() can find a text
            // anywhere in the tree.
            sb.append(t.getText()).append('|');
        }
        return sb.toString();
    }

    /** Text of the app's own toast (ToastUtils shows a custom view) */}
