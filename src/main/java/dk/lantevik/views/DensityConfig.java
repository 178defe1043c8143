/*
 * Single-constant enum whose only value is DENSITY_DEFAULT.
 */
package dk.lantevik.views;

public enum DensityConfig {
    DENSITY_DEFAULT
}
