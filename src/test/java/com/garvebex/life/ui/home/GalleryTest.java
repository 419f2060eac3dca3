/*
 * Checks the gallery's long-press save and its refusal of an empty address. In the first test, a
 * picture dynamic is posted as a company account, and that company's page is opened from the app.
 * The pictures tab is then selected and its first picture opened in GalleryActivity. A long press
 * on the photo view shows a dialog whose gode row saves the image. The saved file is found by
 * comparing the picture folder before and after, and its bytes must equal those fetched from the
 * server. The second test starts the gallery directly with one empty address and expects the
 * wrong-path toast.
 */
package com.garvebex.life.ui.home;

import static com.garvebex.life.ui.home.company.detail.page.CompanyDetailTest.openFirstCompany;
import static com.garvebex.life.ui.home.company.detail.page.CompanyDetailTest.session;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvebex.life.JobTest;
import com.garvebex.life.R;
import com.garvebex.life.bean.GalleryItemBean;
import com.garvebex.life.ui.home.company.detail.page.EnterpriseDetailActivity;
import com.garvebex.life.ui.home.company.detail.page.EnterprisePictureFragment;
import com.garvebex.life.util.FileUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A company's pictures in the gallery, one saved to the picture folder.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest extends JobTest {

    @Test
    public void savesACompanysPictureToThePictureFolder() throws Exception {
        // The address is resolved against the api.base.url system property, so it points at the
        // server the app uses. The absolute path replaces the base's path, keeping only scheme,
        // host and port.
        String picture = URI.create(System.getProperty("api.base.url")).resolve("/files/seed/company-1-cover.png").toString();
        // The picture is posted under this phone's company account, so it shows among that
        // company's pictures.
        postPictureAsTheCompany("13900000001", picture);
        EnterpriseDetailActivity company = openFirstCompany(startAndLogIn(newPhone(), 0));
        ((ViewPager) company.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Page 1 of the detail pager holds the pictures fragment. Its view may not exist right
        // after the switch, so pictures() can return null at first.
        waitFor("the pictures", () -> pictures(company) != null && pictures(company).getAdapter().getItemCount() > 0);
        RecyclerView list = pictures(company);
        // A RecyclerView has no child views until it is measured and laid out. The 1000 by 2000
        // layout is enough to bind the first picture.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).performClick();
        GalleryActivity gallery = follow(company, GalleryActivity.class);

        // listFiles returns null while the folder does not yet exist. The loop below then treats
        // every file as new.
        File[] before = folder().listFiles();
        longPress(gallery.findViewById(R.id.photoView));
        ShadowDialog.getLatestDialog().findViewById(R.id.gode).performClick();
        waitFor("the picture saved", () -> "保存成功".equals(lastToast()));
        File saved = null;
        // Any file absent from the earlier listing is taken as the saved one. If several are new,
        // the last one listed wins.
        for (File f : folder().listFiles()) {
            if (before == null || !java.util.Arrays.asList(before).contains(f)) {
                saved = f;
            }
        }
        assertTrue(saved.getName().endsWith(".png"));
        // The saved file must match the server's bytes exactly, not just carry the right
        // extension.
        assertArrayEquals(get(picture), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void anEmptyAddressIsNotDownloaded() {
        grantStartPermissions();
        ArrayList<GalleryItemBean> items = new ArrayList<>();
        // One item with an empty address at position 0, so the save must be refused before any
        // download.
        items.add(new GalleryItemBean("", 1, ""));
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent().putExtra("items", items).putExtra("position", 0)).setup().get();
        longPress(gallery.findViewById(R.id.photoView));
        ShadowDialog.getLatestDialog().findViewById(R.id.gode).performClick();
        // The toast is read without waiting, so the refusal must happen within the click itself.
        assertEquals("下载路径不正确!", lastToast());
    }

    private static RecyclerView pictures(EnterpriseDetailActivity company) {
        // Returns the list of the first pictures fragment that has a view, or null so the caller's
        // wait retries.
        for (Fragment f : company.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterprisePictureFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        return null;
    }

    /** A finger held on the view past the long-press time, as the photo view's gestures read it. */
    private static void longPress(View view) {
        // The down and up events share the down time as their gesture start. Idling the main
        // looper for the system long-press timeout plus 100 ms lets the scheduled long-press run
        // before the up arrives.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static File folder() {
        // The folder the app's FileUtils saves images into, so the test looks where the app
        // writes.
        return FileUtils.getImageDir();
    }

    /** The company posts a picture dynamic, as its app does. */
    private static void postPictureAsTheCompany(String phone, String picture) {
        // The answer must contain the success code 10000. session(phone, 1) logs this phone in as
        // a company.
        assertTrue(request("POST", "v3/social/image-article", "{\"content\":\"门店\",\"image\":\"" + picture + "\"}",
                session(phone, 1)).contains("10000"));
    }

    private static byte[] get(String url) throws Exception {
        // Reads the picture straight from the server for the byte comparison. The
        // try-with-resources closes the stream.
        try (InputStream in = URI.create(url).toURL().openStream()) {
            return in.readAllBytes();
        }
    }
}
