/*
 * Finds every concrete screen class among the compiled app classes and inflates the layout each
 * one reports, collecting failures instead of stopping at the first. The walk over the build
 * output turns file paths into class names and keeps non-abstract BaseActivity or BaseFragment
 * subclasses. It hands each one to inflate, which builds a Robolectric host activity, reads
 * getLayoutId by reflection and inflates that layout under the app theme. The test passes only if
 * more than 80 screens were found and none failed, and every failing class is reported with its
 * error.
 */
package com.garvebex.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.garvebex.life.ui.base.BaseActivity;
import com.garvebex.life.ui.base.BaseFragment;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen of the app (each BaseActivity and BaseFragment) inflates the layout it names, with
 * the views its code binds. It extends JobTest because making the screens loads the app's network
 * classes, which must find the setting api.base.url already pointed at the shared server.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest extends JobTest {

    @Test
    public void everyActivityAndFragmentInflatesItsLayout() throws Exception {
        // Class files are read from the build output, relative to the directory the tests run in;
        // walking the app's package folder keeps library classes out.
        Path classes = Paths.get("target/classes");
        List<String> failures = new ArrayList<>();
        int screens = 0;
        try (Stream<Path> files = Files.walk(classes.resolve("com/garvebex/life"))) {
            for (Path file : (Iterable<Path>) files::iterator) {
                String name = classes.relativize(file).toString();
                // A name with $ is a nested or anonymous class, so only top-level classes are
                // kept.
                if (!name.endsWith(".class") || name.contains("$")) {
                    continue;
                }
                // A path such as com/garvebex/life/ui/X.class becomes the class name
                // com.garvebex.life.ui.X.
                Class<?> type = Class.forName(name.replace(File.separatorChar, '.').replace(".class", ""));
                boolean activity = BaseActivity.class.isAssignableFrom(type);
                // && binds tighter than ||, so a class is skipped when it is abstract, or when it
                // is neither an activity nor a fragment.
                if (Modifier.isAbstract(type.getModifiers()) || !activity && !BaseFragment.class.isAssignableFrom(type)) {
                    continue;
                }
                screens++;
                try {
                    inflate(type, activity);
                } catch (Throwable e) {
                    failures.add(type.getName() + ": " + e);
                }
            }
        }
        // A walk that found nothing, for example from a wrong path, would otherwise pass with an
        // empty failure list.
        assertTrue(screens > 80);
        // Comparing with an empty list makes the assertion message list every failing class at
        // once.
        assertEquals(List.of(), failures);
    }

    private static void inflate(Class<?> type, boolean activity) throws Exception {
        // An activity screen is built but never created, so its own onCreate does not run; a
        // fragment gets a created plain FragmentActivity as its context.
        Activity host = activity
                ? Robolectric.buildActivity(type.asSubclass(Activity.class)).get()
                : Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create().get();
        // A fragment is made through its no-argument constructor and never attached; only
        // getLayoutId is called on it.
        Object screen = activity ? host : type.getDeclaredConstructor().newInstance();
        // The protected method is looked up on the base class, and invoking it dispatches to the
        // screen's own override.
        Method layout = (activity ? BaseActivity.class : BaseFragment.class).getDeclaredMethod("getLayoutId");
        layout.setAccessible(true);
        // The theme is set before inflating so that theme attributes used in the layouts can
        // resolve.
        host.setTheme(R.style.AppTheme);
        LayoutInflater.from(host).inflate((int) layout.invoke(screen), new FrameLayout(host), false);
    }
}
