/*
 * Builds FloatingBallService on its own, takes the ImageView it added to its window manager as the
 * ball, and sends the ball synthetic touches. A tap opens a two-item menu dialog. A drag moves the
 * ball by the finger's offset, and a release snaps it to a side edge. Each touch idles the main
 * looper so that posted work has run before the checks.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class FloatingBallServiceTest {

    private FloatingBallService service;
    private View ball;

    @Before
    public void startService() {
        service = Robolectric.buildService(FloatingBallService.class).create().get();
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        // The first ImageView in the window manager is taken as the ball; get throws if there is
        // none.
        ball = windows.getViews().stream().filter(v -> v instanceof ImageView).findFirst().get();
    }

    private void touch(int action, float x, float y) {
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // Idle runs whatever the touch posted, such as a dialog or a layout update, before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap() {
        // A down and an up at the same point with no move between them should count as a click.
        touch(MotionEvent.ACTION_DOWN, 20, 200);
        touch(MotionEvent.ACTION_UP, 20, 200);
    }

    @Test
    public void tapOpensPrivacyPageOrAgeRating() {
        tap();
        // Item 0 is expected to start a VIEW intent for a page whose address ends in /index.html.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent privacy = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getData().toString().endsWith("/index.html"));

        tap();
        // Item 1 is expected to open a second dialog whose view is an ImageView holding an image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        AlertDialog ageRating = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ageRating.isShowing());
        ImageView image = (ImageView) shadowOf(ageRating).getView();
        assertNotNull(image.getDrawable());
    }

    @Test
    public void dragMovesTheBallAndReleaseSnapsToTheNearerEdge() {
        // Read once and checked after each touch, so the service is expected to change this same
        // object.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) ball.getLayoutParams();
        int width = service.getResources().getDisplayMetrics().widthPixels;
        int startX = params.x;

        touch(MotionEvent.ACTION_DOWN, 20, 200);
        // A move of 230 px to the right of the down point is expected to move x by 230 at once.
        touch(MotionEvent.ACTION_MOVE, 250, 230);
        assertEquals(startX + 230, params.x);
        // On release the ball is expected at the right edge, with x equal to the screen width
        // minus the ball's width.
        touch(MotionEvent.ACTION_UP, 250, 230);
        assertEquals(width - ball.getWidth(), params.x);

        touch(MotionEvent.ACTION_DOWN, 250, 230);
        touch(MotionEvent.ACTION_MOVE, 20, 230);
        // Dragged 230 px back to the left, the ball is expected to snap to x 0.
        touch(MotionEvent.ACTION_UP, 20, 230);
        assertEquals(0, params.x);

        // A slow drag: each move is under the 10 px click threshold.
        touch(MotionEvent.ACTION_DOWN, 20, 230);
        // The moves from 25 to 250 are 46 steps of 5 px, 230 px in all, so x should reach 230 from
        // its start at 0. A drag made only of small steps must still not count as a tap.
        for (int x = 25; x <= 250; x += 5) {
            touch(MotionEvent.ACTION_MOVE, x, 230);
        }
        assertEquals(230, params.x);
        touch(MotionEvent.ACTION_UP, 250, 230);
        assertEquals(width - ball.getWidth(), params.x);
        // No menu dialog appeared, so the release after the slow drag was not taken as a click.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
