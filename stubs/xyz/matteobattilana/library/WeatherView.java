// Stand-in for the WeatherView of the WeatherView library (xyz.matteobattilana), which no
// registry serves. Used by PhoneBoosted as a layout tag (@id/weather) that shows rain or snow.
package xyz.matteobattilana.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import particles.ParticleEmitter;
import weather.WeatherType;

/** Draws the particles of its emitter A; DispatchRunnable(4, view) runs the frame loop. */
public class WeatherView extends View {
    /** The emitter drawn, or null for none. */
    public ParticleEmitter A;
    /** The weather shown. */
    public WeatherType B = WeatherType.RAIN;
    /** What a ParticleEmitter is built from. */
    public final Context C;
    /** Whether a frame loop is running. */
    public boolean D;
    /** Rain and snow particle lifetimes in ms. */
    public int s = 2000;
    public int t = 5000;
    /** Length in ms of the fade at the end of each particle's life. */
    public int u = 1000;
    /** Rain and snow particles per second. */
    public int v = 100;
    public int w = 20;
    /** Rain and snow angles in degrees from straight down. */
    public int y;
    public int z;
    private int fps = 30;

    public WeatherView(Context context) {
        this(context, null);
    }

    public WeatherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        C = context;
    }

    /** Sets the angle of the current weather (y for rain, z for snow). */
    public void a(int angle) {
        if (B == WeatherType.SNOW) z = angle; else y = angle;
    }

    /** Sets the particles per second of the current weather (v for rain, w for snow). */
    public void b(int rate) {
        if (B == WeatherType.SNOW) w = rate; else v = rate;
    }

    /** Sets the particle lifetime in ms of the current weather (s for rain, t for snow). */
    public void c(int lifetime) {
        if (B == WeatherType.SNOW) t = lifetime; else s = lifetime;
    }

    /** Sets the frames per second. */
    public void d(int framesPerSecond) {
        fps = framesPerSecond;
    }

    public WeatherType getCurrentWeather() {
        return B;
    }

    public int getFPS() {
        return fps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (A != null) {
            A.draw(canvas);
        }
    }
}
