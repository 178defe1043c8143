/*
 * Accepts only names ending in ".stacktrace", the suffix buildReport gives every report file.
 */
package app.ads;

import java.io.File;
import java.io.FilenameFilter;

final class StacktraceFilter implements FilenameFilter {
    @Override
    public final boolean accept(File dir, String filename) {
        return filename.endsWith(".stacktrace");
    }
}
