// Stand-in for the angle initializer of the WeatherView library's particle system
// (xyz.matteobattilana), which no registry serves. Used by PhoneBoosted for rain.
package initializers;

import java.util.Random;

import particles.ParticleEmitter;

/** Turns each new particle's drawable by a random angle in degrees (0 points it right). */
public class AngleInitializer implements ParticleEmitter.Initializer {
    private final int minAngle;
    private final int maxAngle;

    public AngleInitializer(int minAngle, int maxAngle) {
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
    }

    @Override
    public void initialize(ParticleEmitter.Particle particle, Random random) {
        particle.rotation = minAngle + random.nextInt(maxAngle - minAngle + 1);
    }
}
