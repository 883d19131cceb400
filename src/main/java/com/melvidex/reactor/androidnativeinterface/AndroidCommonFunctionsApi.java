/*
 * Implements CommonFunctionsApi on Android. It draws text and SVG raw resources into Bitmaps and
 * uploads them as libGDX Textures, posts game-flow intents over LocalBroadcastManager, and samples
 * points along an oval. Every texture getter ends in getTextureFromBitmap, which binds and fills a
 * GL texture and then recycles the bitmap, so these methods need a current OpenGL context on the
 * calling thread. The text-button path first calls getFontSize, which shrinks the size until the
 * wrapped text fits, and then drawMultilineText, which centers it; both wrap at the same padded
 * width. AndroidGlobals.mApplicationContext is the shared context for resources, density and
 * broadcasts.
 */
package com.melvidex.reactor.androidnativeinterface;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.melvidex.reactor.Globals;
import com.melvidex.reactor.Helper.FloatPoint;
import com.melvidex.reactor.R;
import com.melvidex.reactor.classes.AndroidGlobals;
import com.melvidex.reactor.classes.CommonFunctions;
import com.melvidex.reactor.classes.SvgIconManager;
import com.melvidex.reactor.nativeinterface.CommonFunctionsApi;

public class AndroidCommonFunctionsApi implements CommonFunctionsApi {
	/**
	 * Padding in dip, converted with CommonFunctions.getPixelsFromDip and removed from both sides
	 * of the wrap width. Both getTopBottomPlayerButton and drawMultilineText use it, so the width
	 * measured matches the width drawn.
	 */
	final int TEXT_PADDING = 20;
	@Override
	public float getDensity() {
		// The display's pixels-per-dip ratio, e.g. 2.0 where one dip covers two pixels.
		return AndroidGlobals.mApplicationContext.getResources().getDisplayMetrics().density;
	}

	@Override
	public Texture getTopBottomPlayerButton(int width, int height, int color, String text, int fontSize){
		// The whole bitmap is filled with the button color, then the text is drawn over it in bold
		// white.
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(image);
		Paint p = new Paint();
		p.setColor(color);
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL_AND_STROKE);

		c.drawRect(0,0, width, height, p);

		// The box spans the entire bitmap; drawMultilineText centers the text vertically inside
		// it.
		Rect box = new Rect(0,0, width, height);
		p.setColor(Color.WHITE);
		p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

		// Get the width of the widget btw. We need to remove appropriate padding on both side.
		int textWidth = (int)(width - (CommonFunctions.getPixelsFromDip(TEXT_PADDING) * 2));

		// Get the approp. fontSize to fit the text in the container.
		int size = getFontSize(textWidth, height, text, p, fontSize);

		// The fitted size is set here and also passed on, because drawMultilineText builds its own
		// TextPaint copy and sets the size again.
		p.setTextSize(size);
		drawMultilineText(c, text, box, size, p);

		// The button bitmap is recycled inside getTextureFromBitmap and must not be drawn to
		// afterwards.
		return getTextureFromBitmap (image);
	}

	@Override
	public void newGame(){
		// The intent is delivered in-process to receivers registered for this filter; the two
		// methods below follow the same pattern with their own filters.
		Intent intent = new Intent(Globals.INTENT_FILTER_NEW_GAME);
		LocalBroadcastManager.getInstance(AndroidGlobals.mApplicationContext).sendBroadcast(intent);
	}

	@Override
	public void finalScore(){
		Intent intent = new Intent(Globals.INTENT_FILTER_FINAL_SCORE);
		LocalBroadcastManager.getInstance(AndroidGlobals.mApplicationContext).sendBroadcast(intent);
	}

	@Override
	public void finishActivity(){
		Intent intent = new Intent(Globals.INTENT_FILTER_FINISH_ACTIVITY);
		LocalBroadcastManager.getInstance(AndroidGlobals.mApplicationContext).sendBroadcast(intent);
	}

	public Texture getTextureFromBitmap(Bitmap bitmap) {
		// The Texture is created at the bitmap's size, then its level-0 image is replaced by the
		// bitmap's pixels through GLUtils.texImage2D. That overload takes its pixel format from
		// the bitmap.
		final Texture texture = new Texture(bitmap.getWidth(), bitmap.getHeight(), Pixmap.Format.RGB888);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		// Recycle the bitmap, since its data has been loaded into OpenGL.
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		// After recycle the bitmap cannot be drawn or read, so every caller hands over a bitmap it
		// no longer needs.
		bitmap.recycle();
		return texture;
	}

	protected void drawMultilineText(Canvas canvas, String text, Rect box, int fontSize, Paint p) {
		//Set up text paint
		TextPaint paint = new TextPaint(p);
		paint.setTextSize(fontSize);
		Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

		// Create a StaticLayout instance for the text
		StaticLayout textLayout = new StaticLayout(text, paint, (int)(box.width() - (CommonFunctions.getPixelsFromDip(TEXT_PADDING) * 2)), alignment, 1.0f, 0.0f, false);

		// Move the text into the center of the box
		canvas.save();

		// The layout height comes from wrapping at box width minus padding on both sides, matching
		// the width getFontSize tested against.
		int textHeight = textLayout.getHeight();

		// Shift right by the padding and down by half the leftover height. For example, a box 200
		// px tall with text 120 px tall gives a y offset of (200 - 120) / 2 = 40.
		canvas.translate(CommonFunctions.getPixelsFromDip(TEXT_PADDING), (box.height() - textHeight) / 2);

		textLayout.draw(canvas);

		// Restoring undoes the translate, so later drawing on the same canvas is not offset.
		canvas.restore();
	}

	/**
	 * Draw the specified text centered in the box.
	 */
	protected void drawCenter(Canvas canvas, Paint p, String text, Rect box) {
		Rect bound = new Rect();

		bound.set(box);

		// Sizes are read before getTextBounds overwrites bound with the text's own bounds.
		int height = bound.height();
		int width  = bound.width();

		// now paint the text in the center
		p.setTextAlign(Paint.Align.LEFT);
		p.getTextBounds(text, 0, text.length(), bound);
		// Text bounds are measured from the drawing origin, so left and bottom are subtracted to
		// place the ink itself in the center. For example, a 100x50 box with bounds left 2, width
		// 60, height 36, bottom 6 gives x = 50 - 30 - 2 = 18 and y = 25 + 18 - 6 = 37, both then
		// offset by the box origin.
		float x = width / 2.0f - bound.width() / 2.0f - bound.left;
		float y = height / 2.0f + bound.height() / 2.0f - bound.bottom;
		canvas.drawText(text, x + box.left, y + box.top, p);
	}

	/**
	 * Return the largest size, starting from fontSize and counting down,
	 * at which the wrapped text is less tall than the given height.
	 */
	public int getFontSize(int width, int height, String text, Paint p, int fontSize) {
		TextPaint paint = new TextPaint(p);
		paint.setTextSize(fontSize);

		Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
		// Each pass rebuilds the layout at the current size with the same alignment and spacing as
		// drawMultilineText, so the measured height matches what is drawn. For example, with
		// height 100, size 40 giving a 120 px layout and 33 giving 96 px, it returns 33.
		while(true) {
			paint.setTextSize(fontSize);

			StaticLayout textLayout = new StaticLayout(text, paint, width, alignment, 1.0f, 0.0f, false);
			if(textLayout.getHeight() < height){
				return fontSize;
			}
			fontSize--;
		}
	}

	@Override
	public Texture getTvTexture(int size){
		// Each SVG getter renders one raw resource at the requested size through SvgIconManager,
		// then uploads the drawable's bitmap.
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.tv, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getTvScreenTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.tv_screen_part, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getBallTexture(int size, boolean isBlue){

		// The flag picks between the two ball resources.
		int resId = isBlue ? R.raw.blue_ball : R.raw.yellow_ball;

		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, resId, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getChairTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.chair, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getGlobeTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.globe, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getSadFaceTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.sad_face, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getTreeTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.tree, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getAppleTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.apple, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getTractorTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.tractor_red_no_tires, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getBigTractorTireTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.big_tire, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getHappyFaceTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.happy_face, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getPlayButtonTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.play, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getExitButtonTexture(int size){
		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, R.raw.exit, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getMonsterTexture(int size, int index){
		// Indexes outside 1 to 10 leave resourceId at 0, which is passed to getSvgImage unchanged.
		int resourceId = 0;
		switch (index){
			case 1:
				resourceId = R.raw.monster1;
				break;
			case 2:
				resourceId = R.raw.monster2;
				break;
			case 3:
				resourceId = R.raw.monster3;
				break;
			case 4:
				resourceId = R.raw.monster4;
				break;
			case 5:
				resourceId = R.raw.monster5;
				break;
			case 6:
				resourceId = R.raw.monster6;
				break;
			case 7:
				resourceId = R.raw.monster7;
				break;
			case 8:
				resourceId = R.raw.monster8;
				break;
			case 9:
				resourceId = R.raw.monster9;
				break;
			case 10:
				resourceId = R.raw.monster10;
				break;
		}

		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, resourceId, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getFaceTexture(int size, int index){
		int resourceId = 0;
		switch (index){
			case 1:
				resourceId = R.raw.face1;
				break;
			case 2:
				resourceId = R.raw.face2;
				break;
			case 3:
				resourceId = R.raw.face3;
				break;
			case 4:
				resourceId = R.raw.face4;
				break;
			case 5:
				resourceId = R.raw.face5;
				break;
			case 6:
				resourceId = R.raw.face6;
				break;
			case 7:
				resourceId = R.raw.face7;
				break;
			case 8:
				resourceId = R.raw.face8;
				break;
			case 9:
				resourceId = R.raw.face9;
				break;
			case 10:
				resourceId = R.raw.face10;
				break;
			case 11:
				resourceId = R.raw.face11;
				break;
			case 12:
				resourceId = R.raw.face12;
				break;
			case 13:
				resourceId = R.raw.face13;
				break;
			case 14:
				resourceId = R.raw.face14;
				break;
		}

		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, resourceId, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getCardTexture(int cardIndex, int size){
		// Only card indexes 9 through 13 are mapped; any other value leaves resourceId at 0.
		int resourceId = 0;
		switch (cardIndex){
			case 9:
				resourceId = R.raw.card_9;
				break;
			case 10:
				resourceId = R.raw.card_10;
				break;
			case 11:
				resourceId = R.raw.card_11;
				break;
			case 12:
				resourceId = R.raw.card_12;
				break;
			case 13:
				resourceId = R.raw.card_13;
				break;
		}

		BitmapDrawable bitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, resourceId, size, true);

		return getTextureFromBitmap(bitmap.getBitmap());
	}

	@Override
	public Texture getFlag(int country, int size, String label){
		int resourceId = 0;
		// Country codes are matched against the Globals flag constants; an unmatched code leaves
		// resourceId at 0.
		switch (country){
			case Globals.FLAG_ARGENTINA:
				resourceId = R.raw.argentina;
				break;
			case Globals.FLAG_BRAZIL:
				resourceId = R.raw.brazil;
				break;
			case Globals.FLAG_COLOMBIA:
				resourceId = R.raw.colombia;
				break;
			case Globals.FLAG_CANADA:
				resourceId = R.raw.canada;
				break;
			case Globals.FLAG_SWITZERLAND:
				resourceId = R.raw.switzerland;
				break;
			case Globals.FLAG_UKRAINE:
				resourceId = R.raw.ukraine;
				break;
			case Globals.FLAG_TURKEY:
				resourceId = R.raw.turkey;
				break;
			case Globals.FLAG_TUNISIA:
				resourceId = R.raw.tunisia;
				break;
			case Globals.FLAG_ROMANIA:
				resourceId = R.raw.romania;
				break;
			case Globals.FLAG_ITALY:
				resourceId = R.raw.italy;
				break;
			case Globals.FLAG_GREECE:
				resourceId = R.raw.greece;
				break;
			case Globals.FLAG_GERMANY:
				resourceId = R.raw.germany;
				break;
			case Globals.FLAG_FRANCE:
				resourceId = R.raw.france;
				break;
			case Globals.FLAG_AUSTRALIA:
				resourceId = R.raw.australia;
				break;
			case Globals.FLAG_UNITED_STATES:
				resourceId = R.raw.united_states;
				break;
			case Globals.FLAG_SOUTH_AFRICA:
				resourceId = R.raw.south_africa;
				break;
			case Globals.FLAG_CROATIA:
				resourceId = R.raw.croatia;
				break;
			case Globals.FLAG_SWEDEN:
				resourceId = R.raw.sweden;
				break;
			case Globals.FLAG_CZECH_REPUBLIC:
				resourceId = R.raw.czech_republic;
				break;
			case Globals.FLAG_SOUTH_KOREA:
				resourceId = R.raw.south_korea;
				break;
			case Globals.FLAG_ICELAND:
				resourceId = R.raw.iceland;
				break;
			case Globals.FLAG_CHINA:
				resourceId = R.raw.china;
				break;
			case Globals.FLAG_INDIA:
				resourceId = R.raw.india;
				break;
			case Globals.FLAG_IRAN:
				resourceId = R.raw.iran;
				break;
			case Globals.FLAG_NORTH_KOREA:
				resourceId = R.raw.north_korea;
				break;
			case Globals.FLAG_LAOS:
				resourceId = R.raw.laos;
				break;
		}

		BitmapDrawable flagBitmap = SvgIconManager.getSvgImage(AndroidGlobals.mApplicationContext, resourceId, size, true);

		Paint textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		// The label is sized at 35 dip, so it keeps the same physical size across screen
		// densities.
		textPaint.setTextSize(CommonFunctions.getPixelsFromDip(35.0f));

		Rect textBounds = new Rect();
		// The label bounds are measured before the color is set; color does not affect them.
		textPaint.getTextBounds(label, 0, label.length(), textBounds);
		// Black at alpha 136 of 255, so the label is drawn semi-transparent.
		textPaint.setColor(Color.argb(136, 0, 0, 0));

		// Width is the larger of label width plus 20 dip and flag width; height is flag height
		// plus twice the label height. For example, a 200x150 flag with a 120x30 label at density
		// 2 gives max(160, 200) = 200 by 150 + 60 = 210.
		Bitmap bitmap = Bitmap.createBitmap((int)Math.max(textBounds.width() + CommonFunctions.getPixelsFromDip(20.0f), flagBitmap.getBitmap().getWidth()), flagBitmap.getBitmap().getHeight() + (textBounds.height() * 2), Bitmap.Config.ARGB_8888);
		Canvas bitmapCanvas = new Canvas(bitmap);

		// The flag is centered horizontally at the top of the new bitmap.
		bitmapCanvas.drawBitmap(flagBitmap.getBitmap(), (bitmap.getWidth() / 2) - (flagBitmap.getBitmap().getWidth() / 2), 0, null);
		// With CENTER alignment, x is the horizontal middle. The baseline sits one and a half
		// label heights below the flag, e.g. 150 + 30 + 15 = 195 in the example above.
		bitmapCanvas.drawText(label, bitmap.getWidth() / 2, flagBitmap.getBitmap().getHeight() + textBounds.height() + (textBounds.height() / 2), textPaint);

		// Only the composed bitmap goes through getTextureFromBitmap here.
		return getTextureFromBitmap(bitmap);
	}

	@Override
	public FloatPoint[] getPoints(int startX, int startY, int endX, int endY, int numberOfPoints){
		Path ovalPath = new Path();
		ovalPath.addOval(startX, startY, endX, endY, Path.Direction.CW);

		FloatPoint[] pointsOnPath = new FloatPoint[numberOfPoints];
		PathMeasure measure = new PathMeasure(ovalPath, false);

		float totalPathLength = measure.getLength();
		// Points are spaced evenly by arc length. For example, an oval path 628 long with 4 points
		// gives a step of 157, sampled at distances 0, 157, 314 and 471.
		float pathStepIncrement = totalPathLength / numberOfPoints ;
		int count = 0;
		float coordinatesOnThePath[] = {0, 0};
		// measuring the oval path
		for(float distance = 0; distance < totalPathLength && count < numberOfPoints; distance += pathStepIncrement)	{
			// getPosTan writes x and y into the reused array and skips the tangent because null is
			// passed, so each position is copied into a new FloatPoint before the next step
			// overwrites it.
			measure.getPosTan(distance, coordinatesOnThePath, null);
			FloatPoint pointOnPath = new FloatPoint(coordinatesOnThePath[0], coordinatesOnThePath[1]);
			pointsOnPath[count] = pointOnPath;
			++count;
		}

		return pointsOnPath;
	}
}
