package unnamed;

/**
 * Possible temperature units: Either Fahrenheit or Celcius.
 */
public enum TemperatureUnit {
    /**
     * FAHRENHEIT has ordinal 0 and CELSIUS has ordinal 1. Reordering the constants changes both
     * values.
     */
    FAHRENHEIT,
    CELSIUS;
}
