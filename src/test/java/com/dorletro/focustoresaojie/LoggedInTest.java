package com.dorletro.focustoresaojie;

import com.dorletro.focustoresaojie.activity.MainActivity;
import com.dorletro.stub.Backend;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A test that starts from the app's start, logged in as the seeded manager on the main screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class LoggedInTest {
    protected Backend backend;
    protected MainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = Host.backend();
        main = Host.login();
    }
}
