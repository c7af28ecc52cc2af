/*
 * Draws its drawable filled into a circle when shapeType is 0, or into a rounded rectangle when it
 * is 1, the default. onMeasure makes the circle view square and records size and radius.
 * onSizeChanged records the rectangle bounds. onDraw rebuilds a clamped BitmapShader from the
 * current drawable on every draw, scaled so the image covers the shape from its top-left corner.
 */
package kl.enjoy.com.rushan.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import kl.enjoy.com.rushan.R;

public class RoundImageView extends ImageView {

  private Matrix matrix = new Matrix();
  private Paint paint = new Paint();
  private BitmapShader shader;
  private int radius;

  private int size;

  private RectF rectF;

  private int cornerRadius;

  /**
   * Read from riv_kind; 0 and 1 are the values with their own branches.
   */
  int shapeType;

  public RoundImageView(Context context, AttributeSet attrs) {
      super(context, attrs);
      paint.setAntiAlias(true);

      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
      // The corner radius defaults to 10 dp, e.g. 30 px at density 3.
      cornerRadius = ta.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius,
              (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                      getResources().getDisplayMetrics()));
      shapeType = ta.getInt(R.styleable.RoundImageView_riv_kind, 1);
      ta.recycle();
  }

  private Bitmap drawableToBitmap(Drawable drawable) {
      Bitmap bitmap;
      // A BitmapDrawable supplies its bitmap directly, with no new bitmap created.
      if (drawable instanceof BitmapDrawable) {
          bitmap = ((BitmapDrawable) drawable).getBitmap();
      } else {
          // Non-bitmap drawables are drawn at their intrinsic size; one with none, such as a colour,
          // is drawn at the view's size.
          int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, getWidth());
          int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, getHeight());
          bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
          Canvas canvas = new Canvas(bitmap);
          drawable.setBounds(0, 0, w, h);
          drawable.draw(canvas);
      }
      return bitmap;
  }

  private void updateShader() {
      Drawable drawable = getDrawable();
      if (null == drawable) {
          return;
      }

      Bitmap bitmap = drawableToBitmap(drawable);
      shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP); // 创建着色器
      float scale = 1.0f;
      if (shapeType == 0) {
          int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
          // The shorter bitmap side is scaled to the square's side. For example, size 200 and a
          // 400x300 bitmap give 0.667, about 267x200, which covers the square.
          scale = size * 1.0f / bSize;
      } else if (shapeType == 1) {
          // The larger ratio makes both sides cover the view. For example, a 300x150 view and a
          // 100x100 bitmap give max(3, 1.5) = 3, and the part below the view is cut off.
          scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
      }
      matrix.setScale(scale, scale);
      shader.setLocalMatrix(matrix); // 给着色器配置matrix
      paint.setShader(shader);
  }

  @Override
  protected void onDraw(Canvas canvas) {
      // super.onDraw is never called, so the ImageView's normal drawing is skipped and only the
      // shaped fill appears.
      if (getDrawable() == null) {
          return;
      }
      updateShader();
      if (shapeType == 1) {
          // rectF comes from onSizeChanged, which runs during layout before the first draw at a
          // new size.
          canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint); // 四个圆角
      } else {
          canvas.drawCircle(radius, radius, radius, paint); // 画圆
      }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      if (shapeType == 0) {
          // For example, a 300x200 measurement becomes 200x200 with radius 100.
          size = Math.min(getMeasuredWidth(), getMeasuredHeight());
          radius = size / 2;
          setMeasuredDimension(size, size);
      }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      if (shapeType == 1) {
          rectF = new RectF(0, 0, getWidth(), getHeight());
      }
  }
}
