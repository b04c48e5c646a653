/*
 * Names two location modes: by GPS or by place name.
 */
package unnamed;

public enum LocationMode {
    GPS,
    PLACE_NAME;
}
