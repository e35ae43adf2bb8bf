/*
 * A static lookup with no caching: every call reopens the package file.
 */
package lib.channel.util.reader;

import android.content.Context;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the distribution channel stamped into the installed package file as its ZIP comment.
 */
public final class ChannelReader {

    /**
     * @return the channel, or null when none is stamped or the file can't be read
     */
    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return null;
        }
        // try-with-resources closes the archive on every path. A missing or unreadable file throws
        // IOException and gives null, as LaunchTest checks with a path that does not exist.
        try (ZipFile apk = new ZipFile(path)) {
            String comment = apk.getComment();
            return comment == null || comment.isEmpty() ? null : comment;
        } catch (IOException e) {
            return null;
        }
    }
}
