/*
 * Custom view that draws a byte waveform as connected line segments spanning its width and height,
 * in a new random colour on each draw. setWaveform stores the array and invalidates, and onDraw
 * turns each adjacent pair of samples into one segment.
 */
package nitin.thecrazyprogrammer.musicplayer.plus;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class VisualiserView extends View {
	private byte[] waveform;
	private float[] points;
	private Rect bounds = new Rect();
	private Paint paint;

	public VisualiserView(Context context) {
		super(context);
		init();
	}

	public VisualiserView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public VisualiserView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		paint  = new Paint();
		waveform = null;
		paint.setStrokeWidth(3f);
		paint.setAntiAlias(true);
		paint.setColor(Color.rgb(0, 128, 255));
	}

	public void setWaveform(byte[] waveform) {
		this.waveform = waveform;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (waveform != null) {
			// Four floats (x0, y0, x1, y1) per segment; the buffer only grows and is reused
			// otherwise.
			if (points == null || points.length < waveform.length * 4) {
				points = new float[waveform.length * 4];
			}

			bounds.set(0, 0, getWidth(), getHeight());
			for (int i = 0; i < waveform.length - 1; i++) {
				// x is spread evenly by integer division: width 300 with 4 samples gives 0, 100,
				// 200, 300.
				points[i * 4] = (bounds.width() * i) / (waveform.length - 1);
				// Adding 128 and casting back to byte flips the top bit, so 0 becomes -128 and
				// -128 becomes 0. With height 200, these land at y 0 and 100.
				points[i * 4 + 1] = (bounds.height() / 2)
						+ ((byte) (waveform[i] + 128)) * (bounds.height() / 2) / 128;
				points[i * 4 + 2] = (bounds.width() * (i + 1)) / (waveform.length - 1);
				points[i * 4 + 3] = (bounds.height() / 2)
						+ ((byte) (waveform[i + 1] + 128)) * (bounds.height() / 2) / 128;
			}
			// nextInt(255) gives each channel a value from 0 to 254.
			paint.setColor(Color.rgb(new Random().nextInt(255), new Random().nextInt(255), new Random().nextInt(255)));
			canvas.drawLines(points, paint);
		}
	}
}
