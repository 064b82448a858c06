// Stand-in for the particle system of the WeatherView library (xyz.matteobattilana), which no
// registry serves. Used by PhoneBoosted, through WeatherView and DispatchRunnable.
package particles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import modifiers.TimedModifier;

/**
 * Emits up to maxParticles particles evenly over each timeToLive (so maxParticles / timeToLive
 * per millisecond) until emitEndTime, moves them one frame of frameInterval ms per update(),
 * turns their velocity by angle degrees, and drops each one when it is timeToLive ms old.
 */
public class ParticleEmitter {
    /** Milliseconds between two frames, for every emitter. */
    public static int frameInterval = 33;

    public final List<Initializer> initializers = new ArrayList<>();
    public final List<TimedModifier> modifiers = new ArrayList<>();
    /** Pixels per density-independent pixel, to scale speeds with. */
    public final float scale;
    public final long timeToLive;
    public float angle;
    public long currentTime;
    public long emitEndTime = Long.MAX_VALUE;
    private final int maxParticles;
    private final Drawable drawable;
    private final List<Particle> particles = new ArrayList<>();
    private final Random random = new Random();
    private long emitted;

    /** Sets up a new particle; the emitter calls each one in turn. */
    public interface Initializer {
        void initialize(Particle particle, Random random);
    }

    /** One particle: position in pixels, speed in pixels per ms, rotation in degrees. */
    public static class Particle {
        public float x;
        public float y;
        public float speedX;
        public float speedY;
        public float rotation;
        public float alpha = 1f;
        public long age;
    }

    public ParticleEmitter(Context context, int maxParticles, int drawableResId, int timeToLive) {
        this.scale = context.getResources().getDisplayMetrics().density;
        this.maxParticles = maxParticles;
        this.drawable = ContextCompat.getDrawable(context, drawableResId).mutate();
        this.timeToLive = timeToLive;
        drawable.setBounds(-drawable.getIntrinsicWidth() / 2, -drawable.getIntrinsicHeight() / 2,
                drawable.getIntrinsicWidth() / 2, drawable.getIntrinsicHeight() / 2);
    }

    /** Advances one frame in a width x height area: emits what is due, moves, ages and drops. */
    public void update(int width, int height) {
        currentTime += frameInterval;
        Iterator<Particle> it = particles.iterator();
        while (it.hasNext()) {
            Particle particle = it.next();
            particle.age += frameInterval;
            if (particle.age >= timeToLive) {
                it.remove();
                continue;
            }
            particle.x += particle.speedX * frameInterval;
            particle.y += particle.speedY * frameInterval;
            for (TimedModifier modifier : modifiers) {
                modifier.apply(particle);
            }
        }
        long due = Math.min(currentTime, emitEndTime) * maxParticles / timeToLive;
        for (; emitted < due; emitted++) {
            if (particles.size() < maxParticles) {
                particles.add(emit(width, height));
            }
        }
    }

    private Particle emit(int width, int height) {
        Particle particle = new Particle();
        particle.x = random.nextFloat() * width;
        particle.y = random.nextFloat() * height;
        for (Initializer initializer : initializers) {
            initializer.initialize(particle, random);
        }
        double radians = Math.toRadians(angle);
        float speedX = particle.speedX;
        particle.speedX = (float) (speedX * Math.cos(radians) - particle.speedY * Math.sin(radians));
        particle.speedY = (float) (speedX * Math.sin(radians) + particle.speedY * Math.cos(radians));
        return particle;
    }

    public void draw(Canvas canvas) {
        for (Particle particle : particles) {
            canvas.save();
            canvas.translate(particle.x, particle.y);
            canvas.rotate(particle.rotation);
            drawable.setAlpha((int) (255 * particle.alpha));
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
