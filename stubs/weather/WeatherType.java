// Stand-in for the WeatherType enum of the WeatherView library (xyz.matteobattilana), which no
// registry serves. Used by PhoneBoosted, which switches on the ordinal: RAIN is 0, SNOW is 1.
package weather;

public enum WeatherType {
    RAIN,
    SNOW
}
