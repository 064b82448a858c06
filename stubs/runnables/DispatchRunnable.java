// Stand-in for the frame-dispatch runnable of the WeatherView library (xyz.matteobattilana),
// which no registry serves. Used by PhoneBoosted, which posts kind 4 to start the frame loop.
package runnables;

import particles.ParticleEmitter;
import xyz.matteobattilana.library.WeatherView;

/**
 * Kind 4 is the frame loop: each run advances the view's emitter one frame, redraws the view and
 * posts itself again after frameInterval ms, while the view is attached and has an emitter. The
 * view's D flag marks a running loop, so a second one posted meanwhile does nothing.
 */
public class DispatchRunnable implements Runnable {
    public static final int FRAME_LOOP = 4;
    private final int kind;
    private final WeatherView view;
    private boolean running;

    public DispatchRunnable(int kind, WeatherView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void run() {
        if (kind != FRAME_LOOP) {
            return;
        }
        if (!running) {
            if (view.D) {
                return;
            }
            view.D = running = true;
        }
        ParticleEmitter emitter = view.A;
        if (emitter == null || !view.isAttachedToWindow()) {
            view.D = running = false;
            return;
        }
        emitter.update(view.getWidth(), view.getHeight());
        view.invalidate();
        view.postDelayed(this, ParticleEmitter.frameInterval);
    }
}
