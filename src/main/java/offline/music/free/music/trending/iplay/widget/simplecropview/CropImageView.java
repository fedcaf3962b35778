/*
 * Keeps two rectangles in view coordinates, the fitted image and the crop frame, and rebuilds both
 * and the draw matrix in layoutImage whenever the size, bitmap, rotation or ratio changes. Touches
 * pick a mode on ACTION_DOWN and then move or resize the frame, always clamping it back onto the
 * image. The request classes capture the view's state and run decoding, cropping and writing
 * inside RxJava callables, so the work happens on whatever scheduler subscribes. Crops are
 * described as fractions of the turned image, which makes them independent of the decoded bitmap's
 * size.
 */
package offline.music.free.music.trending.iplay.widget.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import offline.music.free.music.trending.iplay.widget.simplecropview.util.IoUtils;
import rx.Completable;
import rx.Single;
import rx.functions.Action0;

/**
 * Shows an image fitted into the view with a crop frame of a fixed width:height ratio over it; the
 * rest of the image is dimmed. Dragging inside the frame moves it, dragging a corner resizes it
 * (keeping the ratio); the frame always stays on the image. The image can be turned by quarter
 * turns. Loading, cropping and saving run as RxJava 1 Completable/Single on the caller's scheduler.
 */
public class CropImageView extends View {

    /**
     * Only a quarter turn is offered; rotateImage adds its value modulo 360, so four calls return
     * to the start.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Longest side decoded for the preview (useThumbnail) and for the crop. */
    private static final int PREVIEW_MAX_SIDE = 1280;
    private static final int CROP_MAX_SIDE = 2560;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Maps bitmap pixels to view coordinates; layoutImage rebuilds it and onDraw uses it.
     */
    private final Matrix matrix = new Matrix();
    /** The image's place in the view (after rotation), and the frame inside it. */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();
    /**
     * The touch area round each corner reaches handleSize either way on both axes; a quarter of it
     * is the radius of the drawn handle.
     */
    private final float handleSize;
    private final float minFrameSize;

    private Bitmap bitmap;
    /**
     * Clockwise degrees, kept by rotateImage as 0, 90, 180 or 270; setting or loading a bitmap
     * resets it to 0.
     */
    private int rotation;
    private int ratioX = 1;
    private int ratioY = 1;
    /** A frame to start from, as fractions of the (rotated) image; null = the largest centered one. */
    private RectF initialFrame;

    /**
     * touchMode says which part of the frame the gesture drags; hitTest sets it on ACTION_DOWN and
     * up or cancel clear it.
     */
    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;
    private int touchMode = NONE;
    /**
     * The previous pointer position, so each move shifts the frame by the step since the last
     * event and not from the gesture's start.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        handleSize = 24 * density;
        minFrameSize = 48 * density;
        dimPaint.setColor(0xAA000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xFFFFFFFF);
        handlePaint.setColor(0xFFFFFFFF);
    }

    /** The frame keeps ratioX:ratioY from now on and is reset to the largest centered frame. */
    public void setCustomRatio(int ratioX, int ratioY, int durationMillis) {
        // Non-positive parts are ignored, which keeps the divisions by ratioX and ratioY in
        // layout, resize and crop away from zero.
        if (ratioX <= 0 || ratioY <= 0) return;
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        initialFrame = null;
        layoutImage();
    }

    public void setImageBitmap(Bitmap bitmap) {
        // initialFrame is not cleared here, so a frame kept from an earlier load is applied to the
        // new bitmap as well.
        this.bitmap = bitmap;
        rotation = 0;
        layoutImage();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Turns the image clockwise and resets the frame. */
    public void rotateImage(RotateDegrees degrees, int durationMillis) {
        rotation = (rotation + degrees.getValue()) % 360;
        initialFrame = null;
        layoutImage();
    }

    public LoadRequest load(Uri source) {
        return new LoadRequest(source);
    }

    /** Crops the image at source (decoded again at full size), or the shown image when null. */
    public CropRequest crop(Uri source) {
        return new CropRequest(source);
    }

    public SaveRequest save(Bitmap image) {
        return new SaveRequest(image);
    }

    public class LoadRequest {
        private final Uri source;
        private boolean useThumbnail;
        private RectF frame;

        LoadRequest(Uri source) {
            this.source = source;
        }

        /** Decodes a screen-sized copy for showing instead of the full image. */
        public LoadRequest useThumbnail(boolean useThumbnail) {
            this.useThumbnail = useThumbnail;
            return this;
        }

        /** The frame to start from, as fractions (0..1) of the image; null = largest centered. */
        public LoadRequest initialFrameRect(RectF frame) {
            this.frame = frame;
            return this;
        }

        public Completable executeAsCompletable() {
            return Completable.fromAction(new Action0() {
                @Override
                public void call() {
                    // Runs on the subscribing thread; a failed decode throws from decode as a
                    // RuntimeException, which the Completable reports as an error.
                    final Bitmap decoded = decode(getContext(), source, useThumbnail ? PREVIEW_MAX_SIDE : CROP_MAX_SIDE);
                    // View fields change only on the UI thread via post. The Completable completes
                    // once this is queued, so a subscriber may hear completion before the new
                    // bitmap is laid out.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            bitmap = decoded;
                            rotation = 0;
                            initialFrame = frame;
                            layoutImage();
                        }
                    });
                }
            });
        }
    }

    public class CropRequest {
        private final Uri source;
        /** The frame as fractions of the rotated image, taken when the crop is asked for. */
        private final RectF fraction;
        private final int cropRotation;

        CropRequest(Uri source) {
            this.source = source;
            // Frame and rotation are captured now, on the thread that asks for the crop, so later
            // drags or turns do not change it; ratioX and ratioY are instead read when call runs.
            this.fraction = frameFraction();
            this.cropRotation = rotation;
        }

        public Single<Bitmap> executeAsSingle() {
            return Single.fromCallable(new Callable<Bitmap>() {
                @Override
                public Bitmap call() throws Exception {
                    // Because the frame is in fractions, the same frame selects the same region of
                    // a preview-sized bitmap or of a fresh decode limited to CROP_MAX_SIDE.
                    Bitmap image = source != null ? decode(getContext(), source, CROP_MAX_SIDE) : bitmap;
                    if (image == null) throw new IOException("no image to crop");
                    return cropBitmap(image, cropRotation, fraction, ratioX, ratioY);
                }
            });
        }
    }

    public class SaveRequest {
        private final Bitmap image;
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;

        SaveRequest(Bitmap image) {
            this.image = image;
        }

        public SaveRequest compressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** Writes the image (quality 100) to the uri and emits the uri. */
        public Single<Uri> executeAsSingle(final Uri target) {
            return Single.fromCallable(new Callable<Uri>() {
                @Override
                public Uri call() throws Exception {
                    OutputStream out = null;
                    try {
                        out = getContext().getContentResolver().openOutputStream(target);
                        // A null stream and a failed compress both become an IOException, so the
                        // Single errors and the uri is never announced.
                        if (out == null || !image.compress(format, 100, out)) {
                            throw new IOException("cannot write " + target);
                        }
                    } finally {
                        IoUtils.closeQuietly(out);
                    }
                    // Runs only after the stream is closed, so observers and the media scanner see
                    // the finished file.
                    IoUtils.notifyUriWritten(getContext(), target);
                    return target;
                }
            });
        }
    }

    /**
     * Turns the image by rotation degrees, then cuts the part given by fraction (of the turned
     * image). The cut is trimmed to exactly ratioX:ratioY in whole pixels.
     */
    static Bitmap cropBitmap(Bitmap image, int rotation, RectF fraction, int ratioX, int ratioY) {
        Bitmap turned = image;
        if (rotation != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotation);
            // The turned copy swaps width and height for 90 or 270 degrees, which lines it up with
            // the fractions taken from the turned image on screen.
            turned = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), m, true);
        }
        int w = turned.getWidth();
        int h = turned.getHeight();
        // Clamping keeps left and top inside the image and width and height between 1 and what
        // remains, since createBitmap rejects a region past the edge.
        int left = clamp(Math.round(fraction.left * w), 0, w - 1);
        int top = clamp(Math.round(fraction.top * h), 0, h - 1);
        int width = clamp(Math.round(fraction.width() * w), 1, w - left);
        int height = clamp(Math.round(fraction.height() * h), 1, h - top);
        // rounding may tip the ratio by a pixel: trim the longer side
        if ((long) width * ratioY > (long) height * ratioX) {
            width = Math.max(1, (int) ((long) height * ratioX / ratioY));
        } else {
            height = Math.max(1, (int) ((long) width * ratioY / ratioX));
        }
        return Bitmap.createBitmap(turned, left, top, width, height);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Decodes the image at uri, halving its size until the longer side is at most maxSide. */
    static Bitmap decode(Context context, Uri uri, int maxSide) {
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = context.getContentResolver().openInputStream(uri);
            // The first pass reads only the dimensions and uses up the stream, so it is closed and
            // the uri is opened again for the real decode.
            BitmapFactory.decodeStream(in, null, bounds);
            IoUtils.closeQuietly(in);
            int sample = 1;
            // Sample sizes are powers of two: a 4000 by 3000 image with maxSide 1280 tries 4000,
            // then 2000, then 1000, and decodes with sample 4 to about 1000 by 750.
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) throw new IOException("cannot decode " + uri);
            return decoded;
        } catch (IOException e) {
            // The IOException is wrapped so decode can also be called from Action0, which cannot
            // throw checked exceptions.
            throw new RuntimeException(e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** The frame as fractions of the shown (turned) image. */
    private RectF frameFraction() {
        if (imageRect.width() <= 0 || imageRect.height() <= 0) return new RectF(0, 0, 1, 1);
        return new RectF((frameRect.left - imageRect.left) / imageRect.width(),
                (frameRect.top - imageRect.top) / imageRect.height(),
                (frameRect.right - imageRect.left) / imageRect.width(),
                (frameRect.bottom - imageRect.top) / imageRect.height());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // layoutImage sets the frame again from initialFrame or as the largest centered frame, so
        // any frame the user dragged is replaced on a size change.
        layoutImage();
    }

    /** Fits the turned image into the view and places the frame. */
    private void layoutImage() {
        int viewW = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewH = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a bitmap or without room, both rectangles keep their old values and only a
        // redraw is asked for.
        if (bitmap == null || viewW <= 0 || viewH <= 0) {
            invalidate();
            return;
        }
        boolean sideways = rotation % 180 != 0;
        // A quarter turn swaps the shown width and height. A 4000 by 3000 bitmap at 90 degrees in
        // a 1080 by 1920 view gives imgW 3000, imgH 4000, scale min(0.36, 0.48) = 0.36 and
        // imageRect (0, 240, 1080, 1680).
        float imgW = sideways ? bitmap.getHeight() : bitmap.getWidth();
        float imgH = sideways ? bitmap.getWidth() : bitmap.getHeight();
        float scale = Math.min(viewW / imgW, viewH / imgH);
        float left = getPaddingLeft() + (viewW - imgW * scale) / 2f;
        float top = getPaddingTop() + (viewH - imgH * scale) / 2f;
        imageRect.set(left, top, left + imgW * scale, top + imgH * scale);

        matrix.reset();
        // The post calls apply in order: centre the bitmap on the origin, turn it about that
        // centre, scale it, then move the centre onto imageRect's centre.
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        matrix.postTranslate(imageRect.centerX(), imageRect.centerY());

        if (initialFrame != null) {
            // A stored frame may not match the current ratio, so fitFrameToRatio forces the ratio
            // and pulls the frame onto the image.
            frameRect.set(imageRect.left + initialFrame.left * imageRect.width(),
                    imageRect.top + initialFrame.top * imageRect.height(),
                    imageRect.left + initialFrame.right * imageRect.width(),
                    imageRect.top + initialFrame.bottom * imageRect.height());
            fitFrameToRatio();
        } else {
            // Starts at full image width and falls back to full height; for the 1080 by 1440 image
            // above at 1:1, frameH 1080 fits, giving a frame from y 420 to 1500.
            float frameW = imageRect.width();
            float frameH = frameW * ratioY / ratioX;
            if (frameH > imageRect.height()) {
                frameH = imageRect.height();
                frameW = frameH * ratioX / ratioY;
            }
            frameRect.set(imageRect.centerX() - frameW / 2f, imageRect.centerY() - frameH / 2f,
                    imageRect.centerX() + frameW / 2f, imageRect.centerY() + frameH / 2f);
        }
        invalidate();
    }

    /** Shrinks the frame round its center to the ratio and keeps it on the image. */
    private void fitFrameToRatio() {
        // Each side is capped by both the frame's and the image's, and one side is derived from
        // the other, so the result fits inside both: a 400 by 300 frame at 1:1 becomes 300 by 300
        // about the same centre.
        float w = Math.min(frameRect.width(), imageRect.width());
        float h = w * ratioY / ratioX;
        if (h > Math.min(frameRect.height(), imageRect.height())) {
            h = Math.min(frameRect.height(), imageRect.height());
            w = h * ratioX / ratioY;
        }
        float cx = frameRect.centerX();
        float cy = frameRect.centerY();
        frameRect.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        keepFrameOnImage();
    }

    private void keepFrameOnImage() {
        // Only shifts and never resizes, so it needs a frame no larger than the image, as
        // fitFrameToRatio and resizeTo keep it; a frame 30 px past the right edge moves 30 px
        // left.
        float dx = 0, dy = 0;
        if (frameRect.left < imageRect.left) dx = imageRect.left - frameRect.left;
        if (frameRect.right > imageRect.right) dx = imageRect.right - frameRect.right;
        if (frameRect.top < imageRect.top) dy = imageRect.top - frameRect.top;
        if (frameRect.bottom > imageRect.bottom) dy = imageRect.bottom - frameRect.bottom;
        frameRect.offset(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);

        // EVEN_ODD makes the frame a hole in the image rectangle, so only the image outside the
        // frame is dimmed; a new Path is built on every draw.
        Path dim = new Path();
        dim.setFillType(Path.FillType.EVEN_ODD);
        dim.addRect(imageRect, Path.Direction.CW);
        dim.addRect(frameRect, Path.Direction.CW);
        canvas.drawPath(dim, dimPaint);

        canvas.drawRect(frameRect, framePaint);
        float r = handleSize / 4f;
        canvas.drawCircle(frameRect.left, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.top, r, handlePaint);
        canvas.drawCircle(frameRect.left, frameRect.bottom, r, handlePaint);
        canvas.drawCircle(frameRect.right, frameRect.bottom, r, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when nothing is hit leaves the touch to other views, and this
                // view then gets no further events of that gesture.
                touchMode = hitTest(x, y);
                lastX = x;
                lastY = y;
                if (touchMode != NONE) disallowParentIntercept(true);
                return touchMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MOVE) {
                    frameRect.offset(x - lastX, y - lastY);
                    keepFrameOnImage();
                } else if (touchMode != NONE) {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                disallowParentIntercept(false);
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private int hitTest(float x, float y) {
        // Corners are tested before the inside, so a touch near a corner resizes even when it also
        // lies inside the frame.
        if (near(x, y, frameRect.left, frameRect.top)) return LEFT_TOP;
        if (near(x, y, frameRect.right, frameRect.top)) return RIGHT_TOP;
        if (near(x, y, frameRect.left, frameRect.bottom)) return LEFT_BOTTOM;
        if (near(x, y, frameRect.right, frameRect.bottom)) return RIGHT_BOTTOM;
        if (frameRect.contains(x, y)) return MOVE;
        return NONE;
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= handleSize && Math.abs(y - py) <= handleSize;
    }

    /** Moves the dragged corner toward (x, y); the opposite corner stays, the ratio holds. */
    private void resizeTo(float x, float y) {
        boolean left = touchMode == LEFT_TOP || touchMode == LEFT_BOTTOM;
        boolean top = touchMode == LEFT_TOP || touchMode == RIGHT_TOP;
        float anchorX = left ? frameRect.right : frameRect.left;
        float anchorY = top ? frameRect.bottom : frameRect.top;
        float maxW = left ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        // The axis dragged further wins: with the anchor at (100, 100) and the pointer at (300,
        // 250) at 1:1, w is 200 and the y distance of 150 is smaller, so h stays 200.
        float w = Math.abs(x - anchorX);
        float h = w * ratioY / ratioX;
        if (Math.abs(y - anchorY) > h) {
            h = Math.abs(y - anchorY);
            w = h * ratioX / ratioY;
        }
        // minW keeps both sides at least minFrameSize; at 16:9 it is minFrameSize*16/9, which
        // makes the height exactly minFrameSize.
        float minW = Math.max(minFrameSize, minFrameSize * ratioX / ratioY);
        if (w < minW) {
            w = minW;
            h = w * ratioY / ratioX;
        }
        // The caps come after the minimum, so near an image edge the frame can fall below
        // minFrameSize; height is capped last, and shrinking w then keeps it under maxW.
        if (w > maxW) {
            w = maxW;
            h = w * ratioY / ratioX;
        }
        if (h > maxH) {
            h = maxH;
            w = h * ratioX / ratioY;
        }
        // The anchor corner stays put and the frame extends away from it, so for a left corner it
        // spans anchorX - w to anchorX.
        frameRect.set(left ? anchorX - w : anchorX, top ? anchorY - h : anchorY,
                left ? anchorX : anchorX + w, top ? anchorY : anchorY + h);
    }

    /** While a finger works this view, the scrolling parents keep off. */
    private void disallowParentIntercept(boolean disallow) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(disallow);
    }
}
