/*
 * Runs CallLogsActivity twice against the shared backend. The first run has a freshly signed-up
 * user with no call records, and the test waits for multiple_view to show. The second run comes
 * after two records are added for the backend's first two hosts, and the test waits for both rows
 * to be laid out before checking their order and the earned text.
 */
package com.cb.mine;

import static com.cb.mine.MineTestSupport.waitMoving;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cb.bakbaseres.MultipleView;
import com.cb.bakmineui.R;
import com.cb.bakmineui.activity.CallLogsActivity;

import backend.BackendStandIn;
import backend.Host;
import backend.User;
import host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The call logs list the stand-in's records, newest first; with none, the no-data view shows. */
@RunWith(RobolectricTestRunner.class)
public class CallLogsTest {

    @Test
    public void listsStandInRecordsAndShowsNoDataWhenEmpty() {
        BackendStandIn backend = AppHost.backend();
        // Providers must exist before signUp launches the app through this host, and the same host
        // is closed at the end.
        AppHost host = new AppHost().createProviders();
        User user = MineTestSupport.signUp(host);

        // This activity is built before any record exists, so the list can only come back empty. A
        // second activity is built later instead of refreshing this one.
        CallLogsActivity empty = Robolectric.buildActivity(CallLogsActivity.class).setup().get();
        MultipleView noData = empty.findViewById(R.id.multiple_view);
        waitMoving(() -> noData.getVisibility() == View.VISIBLE);

        // The backend's host list needs at least two entries, or get(1) throws.
        Host first = backend.state().hosts().get(0);
        Host second = backend.state().hosts().get(1);
        // The last argument is what row 0 shows as tv_earned ("60" for the second record), while
        // 65 and 125 are not checked.
        backend.state().mine().addCallRecord(user, first, 65, 30);
        backend.state().mine().addCallRecord(user, second, 125, 60);
        CallLogsActivity logs = Robolectric.buildActivity(CallLogsActivity.class).setup().get();
        RecyclerView list = logs.findViewById(R.id.recycler_view);
        // The test waits on both the adapter count and the laid-out child count, because
        // getChildAt below reads only laid-out rows, which can lag behind the adapter.
        waitMoving(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);

        // The record added last (the second host, earned 60) is row 0 and the first host is row 1,
        // so the list is newest first.
        assertEquals(second.nickname(), ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("60", ((TextView) list.getChildAt(0).findViewById(R.id.tv_earned)).getText().toString());
        assertEquals(first.nickname(), ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, logs.findViewById(R.id.multiple_view).getVisibility());
        // This closes the host whose providers were created above.
        host.close();
    }
}
