package offline.music.free.music.trending.iplay.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.io.ByteArrayOutputStream;

public class BlurUtils {

    @TargetApi(18)
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius, float scale) throws RSRuntimeException {
        RenderScript rs = null;
        Allocation input = null;
        Allocation output = null;
        ScriptIntrinsicBlur blur = null;
        try {
            int width = Math.round(source.getWidth() * scale);
            int height = Math.round(source.getHeight() * scale);
            source = Bitmap.createScaledBitmap(source, width, height, false);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            source.compress(Bitmap.CompressFormat.JPEG, (int) (scale * 100), outputStream);
            byte[] bytes = outputStream.toByteArray();

            source = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

            rs = RenderScript.create(context);

            rs.setMessageHandler(new RenderScript.RSMessageHandler());
            input = Allocation.createFromBitmap(rs, source, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            output = Allocation.createTyped(rs, input.getType());

            blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(input);
            blur.setRadius(radius);
            blur.forEach(output);
            output.copyTo(source);

        } finally {
            if (rs != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    RenderScript.releaseAllContexts();
                } else {
                    rs.destroy();
                }
            }
            if (input != null) {
                input.destroy();
            }
            if (output != null) {
                output.destroy();
            }
            if (blur != null) {
                blur.destroy();
            }

        }

        return source;
    }
}
