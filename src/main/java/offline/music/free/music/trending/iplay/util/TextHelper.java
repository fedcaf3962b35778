package offline.music.free.music.trending.iplay.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.android.business.crypto.EncUtil;

import music.musik.musi.offlinemusic.offline.iplay.R;

public class TextHelper {
    public static  String  decryptString(String string) {
        String result = EncUtil.decrypt("YOUR_DECRYPT_KEY", string);
        return result!=null ? result : "DECRYPT_ERROR";
    }

    public static String formatCount(Context context, long count) {

        if (count < 1000) {
            return "" + count;
        } else {
            double n = count;
            int exp = (int) (Math.log(n) / Math.log(1000));
            return context.getString(R.string.float_format, n / Math.pow(1000, exp ), "kMGTPE".charAt(exp - 1));
        }
    }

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
