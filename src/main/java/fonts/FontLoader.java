package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public class FontLoader {

    public static Typeface loadTypeface(Context context, int fontResId) {
        return ResourcesCompat.getFont(context, fontResId);
    }
}
