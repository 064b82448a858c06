package app.info;

/**
 * A source of one version value for AppInfoProvider; a ValueExtractor says which by its kind.
 */
public interface VersionSource {
}
