package com.dorletro.focustoresaojie.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() throws Exception {
        Host.backend();
    }

    @Test
    public void firstLaunchLogsInToPageOneOfTheShops() {
        MainActivity main = Host.login();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.list_view)).getRefreshableView();
        assertTrue(Host.await(() -> list.getAdapter().getCount() >= 10));
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }
}
