/*
 * Checks how BaseObserver routes a Response by its status. Status 1 reaches onSuccess, status 0
 * shows the message as a toast without calling onSuccess, and status 401 posts a NotLoginEvent on
 * the default EventBus. The test registers itself as a subscriber and logs each callback in seen.
 */
package com.prilalio.rx;

import com.prilalio.event.NotLoginEvent;
import com.prilalio.rx.Observers.BaseObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseObserverTest {
    /**
     * Ordered log of callbacks; both onSuccess and the event subscriber append to it.
     */
    private final List<String> seen = new ArrayList<>();

    @Subscribe
    public void onNotLogin(NotLoginEvent event) {
        seen.add("notLogin");
    }

    private BaseObserver<String> observer() {
        return new BaseObserver<String>() {
            @Override
            public void onSuccess(Response<String> o) {
                seen.add("success:" + o.getData());
            }
        };
    }

    @Test
    public void successFailureAndNotLoginTakeTheirOwnPaths() {
        EventBus.getDefault().register(this);
        observer().onNext(new Response<String>().setStatus(1).setData("ok"));
        assertEquals("[success:ok]", seen.toString());

        observer().onNext(new Response<String>().setStatus(0).setMessage("验证码错误"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The size stays 1, which proves the failure status did not call onSuccess.
        assertEquals(1, seen.size());

        observer().onNext(new Response<String>().setStatus(401).setMessage("请先登录"));
        assertTrue(seen.contains("notLogin"));
        // Unregisters, so the default bus does not keep this instance after the test.
        EventBus.getDefault().unregister(this);
    }
}
