/*
 * Robolectric tests of the parking search screen against the test server. Each test waits until
 * the empty keyword lists all three entries, types a keyword, waits for the list to change, and
 * then checks either the entry handed back to the caller or the no-result view. The list is loaded
 * asynchronously, so every step waits with await instead of asserting at once.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.TripTestSupport;
import com.talneria.trip.car.protocol.SearchPlaceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * Robolectric runs the screens on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchParkingActivityTest {

    @Test
    public void keywordNarrowsTheListAndTheTappedParkingIsReturned() {
        // A fresh server per test, so the list starts from the same three entries.
        TripTestSupport.server();
        // setup runs create, start and resume, which starts the first search with an empty
        // keyword.
        ActivityController<SearchParkingActivity> screen = Robolectric.buildActivity(SearchParkingActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.search_list);
        // Waiting for the full list first makes the later counts come from the keyword, not from a
        // list that had not loaded yet.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 3); // the empty keyword lists every parking

        ((EditText) screen.get().findViewById(R.id.search_edt)).setText(" 文三路 ");
        // The keyword has spaces around it, yet exactly one entry matches.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 1);
        // Clicks row 0 with no view and id 0, which is enough to call the list's item click
        // listener.
        list.performItemClick(null, 0, 0);

        // The tap ends the screen with RESULT_OK and the chosen entry as a serializable extra.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen.get()).getResultCode());
        SearchPlaceInfo.PlaceBean place = (SearchPlaceInfo.PlaceBean) Shadows.shadowOf(screen.get()).getResultIntent()
                .getSerializableExtra(SearchParkingActivity.EXTRA_SEARCH_RESULT);
        // A parking hit has search type 2, while the place hit in the next test has type 1, so the
        // caller can tell the two kinds apart.
        assertEquals(2, place.getSearchType());
        assertEquals(102, place.getParkingPlaceId());
    }

    @Test
    public void placeWhoseNameMatchesIsListedAndReturnedToo() {
        // Same start as the first test: fresh server and a full list.
        TripTestSupport.server();
        ActivityController<SearchParkingActivity> screen = Robolectric.buildActivity(SearchParkingActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.search_list);
        TripTestSupport.await(() -> list.getAdapter().getCount() == 3);

        ((EditText) screen.get().findViewById(R.id.search_edt)).setText("杭州东站");
        // The name matches one place entry, so the list shrinks to one row.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        SearchPlaceInfo.PlaceBean place = (SearchPlaceInfo.PlaceBean) Shadows.shadowOf(screen.get()).getResultIntent()
                .getSerializableExtra(SearchParkingActivity.EXTRA_SEARCH_RESULT);
        // Type 1 marks a place rather than a parking; the name comes back as typed.
        assertEquals(1, place.getSearchType());
        assertEquals("杭州东站", place.getName());
    }

    @Test
    public void keywordWithoutMatchShowsTheNoResultView() {
        TripTestSupport.server();
        ActivityController<SearchParkingActivity> screen = Robolectric.buildActivity(SearchParkingActivity.class).setup();
        ListView list = screen.get().findViewById(R.id.search_list);
        // Again the full list is awaited first, so the later count of 0 is the keyword's doing.
        TripTestSupport.await(() -> list.getAdapter().getCount() == 3);

        ((EditText) screen.get().findViewById(R.id.search_edt)).setText("不存在的地方");
        View noResult = screen.get().findViewById(R.id.no_result_ll);
        // The no-result view appears asynchronously once the search answers.
        TripTestSupport.await(() -> noResult.getVisibility() == View.VISIBLE);
        // The list's swipe layout is hidden while the no-result view shows, and the adapter is
        // left empty.
        assertEquals(View.GONE, screen.get().findViewById(R.id.swipe_ly).getVisibility());
        assertEquals(0, list.getAdapter().getCount());
        String text = ((TextView) screen.get().findViewById(R.id.no_result_txt)).getText().toString();
        assertEquals("未找到相关网点", text);
    }
}
