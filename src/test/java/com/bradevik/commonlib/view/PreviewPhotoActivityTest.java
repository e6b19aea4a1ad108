/*
 * Checks two photo viewers. PreviewImageActivity receives a list of relative image paths and a
 * start index through Intent extras and shows them as PreviewImageFragment pages in a ViewPager,
 * each holding a PhotoView; tapping the root closes it. PreviewSinglePhotoActivity shows one path
 * from the "path" extra and closes on its back button.
 */
package com.bradevik.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.robolectric.RuntimeEnvironment;

import com.bradevik.commonlib.R;
import com.bradevik.commonlib.component.MyFragmentPagerAdapter;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreviewPhotoActivityTest {

    @Test
    public void galleryShowsPhotosWithoutAppendTileAtChosenIndex() {
        // A web base address is stored under SERVE_ADDRESS_WEB before the activity is built; the
        // test checks only the pages and views, not any loaded image.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("select_serve", 0).edit()
                .putString("SERVE_ADDRESS_WEB", "http://127.0.0.1:1/upload_files/").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewImageActivity.class);
        intent.putStringArrayListExtra("urlList",
                new ArrayList<>(Arrays.asList("a/1.jpg", "a/2.jpg", "appendView", "a/3.jpg")));
        // Index 2 is applied to the filtered pages, so page 2 must be "a/3.jpg".
        intent.putExtra("currentIndex", 2);
        PreviewImageActivity activity = Robolectric.buildActivity(PreviewImageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager vp = activity.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(2, vp.getCurrentItem());
        // getItem must return the page instance the pager actually attached, since its view is
        // read below.
        Fragment page = ((MyFragmentPagerAdapter) vp.getAdapter()).getItem(2);
        assertTrue(page instanceof PreviewImageFragment);
        // Each page receives its path unchanged in the imgUrl argument.
        assertEquals("a/3.jpg", page.getArguments().getString("imgUrl"));
        assertTrue(page.getView().findViewById(R.id.photo) instanceof PhotoView);

        // A tap anywhere on the root layout must close the gallery.
        activity.findViewById(R.id.cons_root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void singlePhotoShowsAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewSinglePhotoActivity.class);
        intent.putExtra("path", "a/1.jpg");
        PreviewSinglePhotoActivity activity =
                Robolectric.buildActivity(PreviewSinglePhotoActivity.class, intent).setup().get();

        assertTrue(activity.findViewById(R.id.pv_photo) instanceof PhotoView);
        activity.findViewById(R.id.imv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
