package unnamed;

import android.widget.TextView;

public interface TextViewBinder {
    /**
     * Puts str into textView.
     */
    void setText(TextView textView, String str);
}
