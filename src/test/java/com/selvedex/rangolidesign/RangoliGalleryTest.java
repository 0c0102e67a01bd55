/*
 * Robolectric tests that launch the RangoliGallery activity either from the package's launch
 * intent or with a "position" extra, then drive its views directly. Each test reads the pager's
 * current item and the jump box text to check navigation by the Go button, the arrows, the toolbar
 * back button and an opening position. The touch test builds raw MotionEvents with a helper and
 * sends them to the shown page's image to check one-finger dragging and two-finger pinching.
 */
package com.selvedex.rangolidesign;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent.PointerCoords;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RangoliGalleryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    // The intent that the manifest's MAIN/LAUNCHER filter resolves.
    private RangoliGallery launch() {
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private RangoliGallery launch(Intent intent) {
        // setup() runs the activity through create, start and resume, so its views exist before
        // any assertion reads them.
        return Robolectric.buildActivity(RangoliGallery.class, intent).setup().get();
    }

    /**
     * The pager index is zero-based while the jump box shows a one-based number, so index 3 must
     * show "4".
     */
    private void assertPage(RangoliGallery activity, int index) {
        assertEquals(index, activity.vpGallery.getCurrentItem());
        assertEquals("" + (index + 1), activity.edtJump.getText().toString());
    }

    @Test
    public void launcherOpensOnFirstPageAndStartSetsScreenSize() {
        assertPage(launch(), 0);
        DisplayMetrics screen = context.getResources().getDisplayMetrics();
        // These expect getWidth to map a 1280-wide reference onto the real screen width, so 640
        // gives half of it.
        assertEquals(screen.widthPixels, AppLockConstants.getWidth(1280));
        assertEquals(screen.heightPixels, AppLockConstants.getHeight(720));
        assertEquals(screen.widthPixels / 2, AppLockConstants.getWidth(640));
    }

    @Test
    public void positionExtraOpensThatPage() {
        assertPage(launch(new Intent(context, RangoliGallery.class).putExtra("position", 3)), 3);
    }

    @Test
    public void everyPageShowsADrawable() {
        RangoliGallery activity = launch();
        for (int i = 0; i < 42; i++) {
            // instantiateItem builds each page directly, including pages the pager has not yet
            // laid out.
            View page = (View) activity.vpGallery.getAdapter().instantiateItem(activity.vpGallery, i);
            assertNotNull(((ImageView) page.findViewById(R.id.imgBookPage)).getDrawable());
        }
    }

    @Test
    public void goJumpsToValidPagesAndRejectsOthers() {
        RangoliGallery activity = launch();
        // Starting on page 0, "42" jumps to index 41 with no toast; "43" and "0" fall outside 1 to
        // 42 and "abc" is not a number, so each shows one toast and the page stays at 41; empty
        // input shows no toast and also leaves 41.
        for (String input : new String[] {"42", "43", "0", "abc", ""}) {
            ShadowToast.reset();
            activity.edtJump.setText(input);
            activity.btnGo.performClick();
            assertEquals(41, activity.vpGallery.getCurrentItem());
            boolean noToast = input.matches("42|");
            // The input is the failure message, so a failing case names which entry broke.
            assertEquals(input, noToast ? null : "Position does not exists.", ShadowToast.getTextOfLatestToast());
            assertEquals(input, noToast ? 0 : 1, ShadowToast.shownToastCount());
        }
    }

    @Test
    public void arrowsMoveOnePageWithinBoundsAndTheBoxFollows() {
        RangoliGallery activity = launch();
        // Left on the first page stays at 0, and later right on page 41 stays at 41, so both ends
        // are bounded.
        activity.leftNav.performClick();
        assertPage(activity, 0);
        activity.rightNav.performClick();
        assertPage(activity, 1);
        activity.leftNav.performClick();
        assertPage(activity, 0);
        activity.vpGallery.setCurrentItem(41);
        activity.rightNav.performClick();
        assertPage(activity, 41);
    }

    @Test
    public void backArrowFinishes() {
        RangoliGallery activity = launch();
        ViewGroup toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The toolbar's navigation button is an ImageButton, so clicking each such child
            // presses the back arrow.
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    // Pointers at (x[0], y) and, if given, (x[1], y).
    private static void touch(View view, int step, int action, float y, float... x) {
        PointerCoords[] coords = new PointerCoords[x.length];
        for (int i = 0; i < x.length; i++) {
            coords[i] = new PointerCoords();
            coords[i].x = x[i];
            coords[i].y = y;
        }
        // Each step is 20 ms after the last so the scale detector sees advancing times; only the
        // first x.length pointer ids are used.
        view.dispatchTouchEvent(obtain(0, 20L * step, action, x.length, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void oneFingerDragsAndTwoFingersPinchThePageImage() {
        // The pager adds the shown page first.
        ImageView image = launch().vpGallery.getChildAt(0).findViewById(R.id.imgBookPage);
        // Arguments are y first, then x: the finger moves from (100,100) to (130,120) to
        // (160,140), adding 30 twice to x and 20 twice to y.
        touch(image, 0, ACTION_DOWN, 100, 100);
        touch(image, 1, ACTION_MOVE, 120, 130);
        touch(image, 2, ACTION_MOVE, 140, 160);
        touch(image, 3, ACTION_UP, 140, 160);
        assertEquals(60f, image.getTranslationX(), 0.01f);
        assertEquals(40f, image.getTranslationY(), 0.01f);
        touch(image, 4, ACTION_DOWN, 200, 200);
        // The pointer index 1 is shifted into the action, so this is the second finger landing,
        // which ends dragging.
        touch(image, 5, ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 200, 200, 300);
        for (int step = 6; step < 12; step++) {
            // Fingers spread from 100 apart at step 5 to 580 at step 6 and 980 at step 11, so
            // every move reports a scale factor above 1.
            touch(image, step, ACTION_MOVE, 200, 200 - 40 * step, 300 + 40 * step);
        }
        assertTrue(image.getScaleX() > 1.5f);
        // Unchanged translation shows the two-finger moves only scaled and did not drag.
        assertEquals(60f, image.getTranslationX(), 0.01f);
    }
}
