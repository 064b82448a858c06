// Stand-in for the timed modifier of the WeatherView library's particle system
// (xyz.matteobattilana), which no registry serves. Used by PhoneBoosted for rain and snow.
package modifiers;

import android.view.animation.Interpolator;

import particles.ParticleEmitter;

/** Fades a particle out between startMs and endMs of its life, along the interpolator. */
public class TimedModifier {
    private final long startMs;
    private final long endMs;
    private final Interpolator interpolator;

    public TimedModifier(long startMs, long endMs, Interpolator interpolator) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.interpolator = interpolator;
    }

    public void apply(ParticleEmitter.Particle particle) {
        if (particle.age < startMs) {
            return;
        }
        float done = endMs > startMs ? Math.min(1f, (particle.age - startMs) / (float) (endMs - startMs)) : 1f;
        particle.alpha = 1f - interpolator.getInterpolation(done);
    }
}
