package analytics;

/**
 * The analytics services a screen reports its name to.
 */
public enum AnalyticsProvider {
    CRASHLYTICS,
    DY,
    AF
}
