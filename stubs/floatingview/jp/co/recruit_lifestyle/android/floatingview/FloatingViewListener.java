/* Stand-in for the FloatingView library (see FloatingViewManager.java): told how a drag ended. */
package jp.co.recruit_lifestyle.android.floatingview;

public interface FloatingViewListener {
    /** The view was dropped on the trash and removed. */
    void onFinishFloatingView();

    void onTouchFinished(boolean isFinishing, int x, int y);
}
