// Stand-in for the on-device text recogniser's recognised text: a line (its components are words)
// or a word, as tesseract found it (see TextDetector, which hands on to tesseract).
package textdetect;

import java.util.List;

public class DetectedText {
    private final String value;
    private final List<DetectedText> components;

    DetectedText(String value, List<DetectedText> components) {
        this.value = value;
        this.components = components;
    }

    public String getValue() {
        return value;
    }

    public List<DetectedText> getComponents() {
        return components;
    }
}
