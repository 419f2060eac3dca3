/*
 * Records the hook calls of a minimal activity and a minimal fragment in the static calls list and
 * checks their order. The activity test builds OrderActivity through setup. It expects getLayoutId
 * before initData, with the layout's view already findable, and BaseActivity.currentActivity set
 * while the activity is resumed and null after it is destroyed. The fragment test adds
 * OrderFragment to a plain FragmentActivity and expects its hooks in the same order on its
 * inflated view.
 */
package com.garvebex.life.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvebex.life.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The order the screens rely on: layout set, then initData, initView, initListener; and the
 * current activity that RequestUtils reports to.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The list is static because Robolectric creates the nested hook classes itself, and each test
     * clears it first.
     */
    static final List<String> calls = new ArrayList<>();

    public static class OrderActivity extends BaseActivity {
        @Override
        protected int getLayoutId() {
            calls.add("layout");
            return R.layout.view_loading;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            // true here means the layout was already set when initData ran, so views can be looked
            // up in it.
            calls.add("data " + (findViewById(R.id.dialog_loading) != null));
        }

        @Override
        protected void initView() {
            calls.add("view");
        }

        @Override
        protected void initListener() {
            calls.add("listener");
        }
    }

    public static class OrderFragment extends BaseFragment {
        @Override
        protected int getLayoutId() {
            return R.layout.view_loading;
        }

        @Override
        protected void initData(View view, Bundle savedInstanceState) {
            // The view passed in is the fragment's inflated layout, checked for the view from
            // view_loading.
            calls.add("fragment data " + (view.findViewById(R.id.dialog_loading) != null));
        }

        @Override
        protected void initView() {
            calls.add("fragment view");
        }

        @Override
        protected void initListener() {
            calls.add("fragment listener");
        }
    }

    @Test
    public void hooksRunInOrderAndTheResumedActivityIsCurrent() {
        calls.clear();
        // setup runs create, start, postCreate, resume and visible, so every hook and the resume
        // have run before the asserts.
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();

        assertEquals(List.of("layout", "data true", "view", "listener"), calls);
        assertSame(controller.get(), BaseActivity.currentActivity);

        // The activity is taken through pause, stop and destroy in order, after which
        // currentActivity must be null.
        controller.pause().stop().destroy();
        assertEquals(null, BaseActivity.currentActivity);
    }

    @Test
    public void fragmentHooksRunInOrderOnItsView() {
        calls.clear();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's hooks have run when the assert
        // follows.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderFragment()).commitNow();

        assertEquals(List.of("fragment data true", "fragment view", "fragment listener"), calls);
    }
}
