package unnamed;

import android.widget.TextView;

public interface TextViewBinder {
    /**
     * Puts text into textView.
     */
    void setText(TextView textView, String text);
}
