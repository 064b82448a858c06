// Stand-in for the speed initializer of the WeatherView library's particle system
// (xyz.matteobattilana), which no registry serves. Used by PhoneBoosted for rain and snow.
package initializers;

import java.util.Random;

import particles.ParticleEmitter;

/** Gives each new particle a random velocity, in pixels per millisecond, within the ranges. */
public class SpeedInitializer implements ParticleEmitter.Initializer {
    private final float minSpeedX;
    private final float maxSpeedX;
    private final float minSpeedY;
    private final float maxSpeedY;

    public SpeedInitializer(float minSpeedX, float maxSpeedX, float minSpeedY, float maxSpeedY) {
        this.minSpeedX = minSpeedX;
        this.maxSpeedX = maxSpeedX;
        this.minSpeedY = minSpeedY;
        this.maxSpeedY = maxSpeedY;
    }

    @Override
    public void initialize(ParticleEmitter.Particle particle, Random random) {
        particle.speedX = minSpeedX + random.nextFloat() * (maxSpeedX - minSpeedX);
        particle.speedY = minSpeedY + random.nextFloat() * (maxSpeedY - minSpeedY);
    }
}
