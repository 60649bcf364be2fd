/*
 * Exercises the attendance screen reached from the work tab. A clock-out before any clock-in is
 * refused with a toast. The clock-in and clock-out times then fill in turn, and each button stops
 * being clickable. Reopening the screen shows the same times, read back from the stubbed backend.
 * The second test changes the location through the focustore.location system property while the
 * screen is stopped, and tearDown clears that property so no later test inherits the place.
 */
package com.dorletro.focustoresaojie.visit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.dorletro.focustoresaojie.Host;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.WorkAttendanceActivity;
import com.dorletro.stub.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Issue 5, job 6: clocking in, then out, on the server's clock; a clock-out first is refused. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts with the backend returned by Host.backend.
        backend = Host.backend();
    }

    @After
    public void tearDown() {
        System.clearProperty("focustore.location");
    }

    @Test
    public void clocksInThenOutAndKeepsBoth() {
        Activity main = Visits.work(R.id.rl_attendance);
        WorkAttendanceActivity work = Host.next(WorkAttendanceActivity.class);
        // The date line fills once the screen has loaded; clicks made before that could miss its
        // state.
        assertTrue(Host.await(() -> !Visits.text(work, R.id.tv_date).isEmpty()));

        Host.click(work.findViewById(R.id.btn_clock_out));
        assertEquals("上班打卡必须在下班打卡之前！", Host.toast());
        Host.click(work.findViewById(R.id.btn_clock_in));
        assertTrue(Host.await(() -> !Visits.text(work, R.id.tv_clock_in_time).isEmpty()));
        // After clocking in, the clock-in button can no longer be clicked.
        assertFalse(work.findViewById(R.id.btn_clock_in).isClickable());
        Host.click(work.findViewById(R.id.btn_clock_out));
        assertTrue(Host.await(() -> !Visits.text(work, R.id.tv_clock_out_time).isEmpty()));
        assertFalse(work.findViewById(R.id.btn_clock_out).isClickable());

        String in = Visits.text(work, R.id.tv_clock_in_time), out = Visits.text(work, R.id.tv_clock_out_time);
        work.finish();
        Host.click(main.findViewById(R.id.rl_attendance));
        WorkAttendanceActivity again = Host.next(WorkAttendanceActivity.class);
        // The reopened screen loads both times from the backend and keeps clock-in locked.
        assertTrue(Host.await(() -> in.equals(Visits.text(again, R.id.tv_clock_in_time))));
        assertEquals(out, Visits.text(again, R.id.tv_clock_out_time));
        assertFalse(again.findViewById(R.id.btn_clock_in).isClickable());
    }

    @Test
    public void backFromTheHomeScreenTheClockInTakesTheNewPlace() {
        Visits.work(R.id.rl_attendance);
        ActivityController<WorkAttendanceActivity> work = Robolectric.buildActivity(WorkAttendanceActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertTrue(Host.await(() -> !Visits.text(work.get(), R.id.tv_date).isEmpty()));
        work.pause().stop();
        // The new place is set only while the screen is stopped, so it is picked up on the way
        // back.
        System.setProperty("focustore.location", "29.8705,121.5450");
        work.restart().start().resume();
        // Idles the looper so the work started by resume runs before the clock-in.
        shadowOf(Looper.getMainLooper()).idle();
        Host.click(work.get().findViewById(R.id.btn_clock_in));
        assertTrue(Host.await(() -> !Visits.text(work.get(), R.id.tv_clock_in_time).isEmpty()));
        // The stored clock-in address is the one for the new place.
        assertEquals("浙江省宁波市海曙区中山西路138号", backend.find("attendance", "userId", "1").getString("checkInAddress"));
    }
}
