/*
 * Shows a 50dp icon in an overlay window above other apps while the service is alive, and turns
 * taps on it into a small options menu. onCreate builds the view and its layout params, attaches
 * the touch listener and adds the view to the window manager, and onDestroy removes it. The touch
 * listener shares lastX, lastY, isDragging and the layout params across events. A gesture that
 * never moves past the threshold counts as a tap and opens the options dialog, while a drag moves
 * the window and, on release, snaps it to the nearer side edge.
 */
package com.unity3d.player;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.gzqn.myqx.mi.R;

public class FloatingBallService extends Service {
    
    private WindowManager windowManager;
    private ImageView floatingBall;
    /**
     * Its x and y are the offset from the top-left corner because gravity is TOP|START; the drag
     * and snap code change them in place and then push them with updateViewLayout.
     */
    private WindowManager.LayoutParams floatingBallParams;
    
    /**
     * Raw screen coordinates of the anchor point, set on DOWN and, once a drag has begun, moved to
     * the latest point on each MOVE.
     */
    private float lastX;
    private float lastY;
    private boolean isDragging = false;
    // Movement in pixels beyond which a touch counts as a drag instead of a click
    private static final int CLICK_THRESHOLD = 10;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createAndShowFloatingBall();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeView is only called while the view is attached; otherwise the fields keep their
        // values.
        if (windowManager != null && floatingBall != null && floatingBall.isAttachedToWindow()) {
            windowManager.removeView(floatingBall);
            floatingBall = null;
            windowManager = null;
        }
    }

    private void createAndShowFloatingBall() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        // Use an ImageView for the floating ball
        floatingBall = new ImageView(this);
        floatingBall.setImageResource(R.drawable.hx_privacy);
        floatingBall.setScaleType(ImageView.ScaleType.CENTER);

        floatingBallParams = new WindowManager.LayoutParams();
        floatingBallParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY; // For API 26+
        // Without focus, key input stays with the window underneath.
        floatingBallParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        floatingBallParams.format = PixelFormat.TRANSLUCENT;
        floatingBallParams.width = dpToPx(50);
        floatingBallParams.height = dpToPx(50);
        floatingBallParams.gravity = Gravity.TOP | Gravity.START;
        floatingBallParams.x = dpToPx(15); // Initial position
        // The ball's top edge starts at mid-screen, e.g. y=1200 on a 2400px-tall display.
        floatingBallParams.y = getResources().getDisplayMetrics().heightPixels / 2;

        setupTouchListener();

        windowManager.addView(floatingBall, floatingBallParams);
    }

    private void setupTouchListener() {
        floatingBall.setOnTouchListener((view, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    isDragging = false;
                    // Consuming DOWN is what delivers the MOVE and UP events of the same gesture
                    // to this listener.
                    return true;

                case MotionEvent.ACTION_MOVE:
                    float currentX = event.getRawX();
                    float currentY = event.getRawY();
                    float dx = currentX - lastX;
                    float dy = currentY - lastY;

                    // Until a drag starts, dx and dy come from the DOWN point, so a slow drag adds
                    // up. dx=6 and dy=8 give exactly 10, which does not start a drag.
                    if (!isDragging && Math.sqrt(dx * dx + dy * dy) > CLICK_THRESHOLD) {
                        isDragging = true;
                    }

                    if (isDragging) {
                        // The int cast drops the fraction of each step, and because the anchor is
                        // then reset, that fraction is not carried into the next step.
                        floatingBallParams.x += (int) dx;
                        floatingBallParams.y += (int) dy;
                        windowManager.updateViewLayout(floatingBall, floatingBallParams);
                        // Once dragging, resetting the anchor on every MOVE keeps the deltas
                        // incremental.
                        lastX = currentX;
                        lastY = currentY;
                    }
                    return true;

                case MotionEvent.ACTION_UP:
                    if (!isDragging) {
                        showOptionsDialog();
                    } else {
                        animateToEdge();
                    }
                    // Other actions, such as CANCEL, fall through to return false, and isDragging
                    // keeps its value until the next DOWN.
                    return true;
            }
            return false;
        });
    }
    
    private void animateToEdge() {
        Resources resources = getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        // Example with screen width 1080 and a 131px ball: at x=400 the centre is 465, below 540,
        // so it snaps to x=0; at x=500 the centre is 565, so it snaps to 1080-131=949.
        int ballCenterX = floatingBallParams.x + floatingBall.getWidth() / 2;

        int targetX;
        if (ballCenterX < screenWidth / 2) {
            targetX = 0; // Snap to left
        } else {
            targetX = screenWidth - floatingBall.getWidth(); // Snap to right
        }

        floatingBallParams.x = targetX;
        // Only x changes, in a single layout update, so y stays where the drag left it.
        windowManager.updateViewLayout(floatingBall, floatingBallParams);

    }


    private void showOptionsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        builder.setTitle("请选择");
        String[] options = {"查看隐私政策", "查看适龄标识"};
        // which is the index of the tapped item: 0 opens the page in a browser and 1 shows the
        // age-rating dialog.
        builder.setItems(options, (dialog, which) -> {
            if (which == 0) {
                openUrlInBrowser("http://203.0.113.10:8088/index.html");
            } else if (which == 1) {
                showAgeRatingDialog();
            }
        });
        AlertDialog dialog = builder.create();
        // Since we are not inside an Activity, the dialog needs the special type to show over other apps
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY); // For API 26+
        }
        dialog.show();
    }
    
    private void showAgeRatingDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_Dialog_Alert);
        // The layout is inflated with a null parent, and the dialog gets it through setView.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_age_rating_image, null);
        builder.setView(dialogView);
        builder.setTitle("适龄提示");
        builder.setPositiveButton("我知道了", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY); // For API 26+
        }
        dialog.show();
    }

    private void openUrlInBrowser(String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Since this is not an Activity context, we must add this flag
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(browserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int dpToPx(int dp) {
        // The value is scaled by display density and then truncated, e.g. 50dp at density 2.625 is
        // 131.25 and becomes 131.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
