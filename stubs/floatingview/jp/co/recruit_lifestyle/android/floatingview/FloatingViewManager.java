/*
 * Stand-in for the FloatingView library (not served by any registry), written from the app's
 * calls: a view floating over other apps (a window overlay) that can be dragged; dropped on the
 * trash at the bottom of the screen it is removed and the listener told. A tap reaches the
 * view's own click listener.
 */
package jp.co.recruit_lifestyle.android.floatingview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class FloatingViewManager {

    /**
     * Only overMargin exists here, while the library's Options also carries settings such as the
     * view's starting x and y and its shape, which callers cannot set through this stub.
     */
    public static class Options {
        /** How far the view may go past the screen's edge, in pixels. */
        public int overMargin;
    }

    private final Context context;
    private final FloatingViewListener listener;
    private final WindowManager windowManager;
    private int fixedTrashIcon;
    private int actionTrashIcon;
    private ImageView trash;
    private View floatingView;

    public FloatingViewManager(Context context, FloatingViewListener listener) {
        this.context = context;
        this.listener = listener;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setFixedTrashIconImage(int resId) {
        fixedTrashIcon = resId;
    }

    public void setActionTrashIconImage(int resId) {
        actionTrashIcon = resId;
    }

    public void addViewToWindow(View view, Options options) {
        floatingView = view;
        final WindowManager.LayoutParams params = overlayParams(Gravity.TOP | Gravity.START);
        windowManager.addView(view, params);
        trash = new ImageView(context);
        trash.setImageResource(fixedTrashIcon);
        trash.setVisibility(View.GONE);
        WindowManager.LayoutParams trashParams = overlayParams(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        trashParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        windowManager.addView(trash, trashParams);
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        int dx = (int) (event.getRawX() - downX), dy = (int) (event.getRawY() - downY);
                        moved |= Math.abs(dx) + Math.abs(dy) > 10;
                        params.x = Math.max(-options.overMargin, startX + dx);
                        params.y = Math.max(-options.overMargin, startY + dy);
                        windowManager.updateViewLayout(v, params);
                        trash.setVisibility(View.VISIBLE);
                        trash.setImageResource(overTrash(event) ? actionTrashIcon : fixedTrashIcon);
                        return true;
                    case MotionEvent.ACTION_UP:
                        trash.setVisibility(View.GONE);
                        if (!moved) {
                            v.performClick();
                        } else if (overTrash(event)) {
                            removeAllViewToWindow();
                            listener.onFinishFloatingView();
                        } else {
                            // A drag that ends off the trash leaves the view where it was
                            // released, while the library by default moves it on to the nearest
                            // left or right screen edge.
                            listener.onTouchFinished(false, params.x, params.y);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public void removeAllViewToWindow() {
        if (floatingView != null) {
            windowManager.removeViewImmediate(floatingView);
            windowManager.removeViewImmediate(trash);
            floatingView = null;
        }
    }

    /** The bottom fifth of the screen, around its middle, is the trash. */
    private boolean overTrash(MotionEvent event) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        return event.getRawY() > height * 0.8f && Math.abs(event.getRawX() - width / 2f) < width / 4f;
    }

    @SuppressWarnings("deprecation")
    private static WindowManager.LayoutParams overlayParams(int gravity) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = gravity;
        return params;
    }
}
