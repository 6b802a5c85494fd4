// Stand-in for the on-device text recogniser's image frame: it carries the bitmap that
// textdetect.TextDetector hands on to tesseract.
package frames;

import android.graphics.Bitmap;

public class ImageFrame {
    private final Bitmap bitmap;

    private ImageFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public ImageFrame build() {
            return new ImageFrame(bitmap);
        }
    }
}
