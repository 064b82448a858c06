package common;

import app.info.VersionSource;

/**
 * Names a version value by kind: 1 target SDK, 2 min SDK, 3 device form, any other the installer.
 */
public final class ValueExtractor implements VersionSource {
    public final int kind;

    public ValueExtractor(int kind) {
        this.kind = kind;
    }
}
