package offline.music.free.music.trending.iplay.util;

import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

public class HighlightUtils {

    public static CharSequence highlight(String text, String highlighted, float textSize, int color, int flags) {

        if(text.length()>0){
            int size= (int) textSize;
                int index = text.indexOf(highlighted);
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                if (index != -1) {
                    AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
                    builder.setSpan(span, index, index + highlighted.length(), flags);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                    builder.setSpan(colorSpan, index, index + highlighted.length(), flags);
                }

                return builder;

        }else
            return text;
    }
}
