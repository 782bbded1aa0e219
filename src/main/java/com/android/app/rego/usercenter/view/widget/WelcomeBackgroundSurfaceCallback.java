/*
 * Animates a SurfaceView background on its own thread. Each time the surface is created, a new
 * daemon thread draws a vertically scrolling WelcomeBackground about every 20 ms and sleeps while
 * paused. It stops once the shared thread field no longer points at it, either because the surface
 * was destroyed or because a newer thread replaced it.
 */
package com.android.app.rego.usercenter.view.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class WelcomeBackgroundSurfaceCallback implements SurfaceHolder.Callback {

    private final Bitmap bitmap;
    /**
     * Volatile because the UI thread writes these fields and the draw thread reads them.
     */
    private volatile boolean paused;
    private volatile Thread thread;

    public WelcomeBackgroundSurfaceCallback(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        Thread drawThread = new Thread(new Runnable() {
            final WelcomeBackground background = new WelcomeBackground(bitmap, 50, true);

            @Override
            public void run() {
                final Thread thisThread = Thread.currentThread();
                background.init();
                try {
                    while (thisThread == thread) {
                        // While paused the loop checks about every 500 ms, so resuming or stopping
                        // takes effect within roughly that delay.
                        if(paused) Thread.sleep(500);
                        else {
                            draw();
                            Thread.sleep(20);
                        }
                    }
                } catch (InterruptedException e) {
                    //just stop now
                }
            }

            public void draw() {
                Canvas canvas = null;
                try {
                    // lockCanvas can return null when the surface is not ready; that frame is then
                    // skipped.
                    canvas = holder.lockCanvas();
                    if (canvas == null) {
                        return;
                    }
                    background.draw(canvas);
                } finally {
                    if (canvas != null) {
                        // Unlocking in finally posts the frame and releases the lock even if
                        // drawing throws.
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        });
        // Assigned before start; otherwise the loop could find another value in the field and exit
        // at once.
        thread = drawThread;
        drawThread.setDaemon(true);
        drawThread.start();

        // Each new surface starts unpaused.
        setPaused(false);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is neither interrupted nor joined; it exits when it next checks its loop
        // condition.
        thread = null;
        //draw thread will stop after next iteration
    }
}
