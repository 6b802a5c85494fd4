// Stand-in for the on-device text recogniser's text block: its components are its lines, as
// tesseract found them (see TextDetector, which hands on to tesseract).
package textdetect;

import java.util.List;

public class DetectedBlock extends DetectedText {
    DetectedBlock(String value, List<DetectedText> lines) {
        super(value, lines);
    }
}
