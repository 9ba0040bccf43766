/*
 * Severity levels for alerts. AlertMessage parcels them by ordinal, so reordering the constants
 * changes the meaning of parcelled data.
 */
package model.alert;

public enum AlertLevel {
    UNKNOWN, ALERT, ERROR, WARNING
}
