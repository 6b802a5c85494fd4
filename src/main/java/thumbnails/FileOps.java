/*
 * Wraps File creation, existence and length checks in instance methods.
 */
package thumbnails;

import java.io.File;

class FileOps {

    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }
}
