package com.melvidex.reactor.classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

/**
 * Renders drawable and SVG resources into bitmaps sized in pixels, optionally tinted.
 */
public class SvgIconManager
{
	// A global default color for all of the icons
	static int mGlobalIconColor = 0xFFFFFFFF;

	/**
	 * Draws the PNG into a square of the default 24 dp in pixels and tints it with
	 * mGlobalIconColor.
	 */
	public static Drawable getPngIcon(Context context, int pngResource)
	{
		// -1 selects the 24 dp default; at density 2.0 that is 48 px.
		int iconSize = getIconSize(context, -1);
		
		// Default color
		int iconColor = mGlobalIconColor;

        Drawable drawable = context.getResources().getDrawable(pngResource);
        
        Bitmap b = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        // DENSITY_NONE stops the bitmap being rescaled again when drawn, because its size is
        // already in pixels.
        b.setDensity(Bitmap.DENSITY_NONE);
        Canvas canvas = new Canvas(b);
        canvas.setDrawFilter(null);
        drawable.setBounds(0, 0, iconSize, iconSize);
        drawable.draw(canvas);
        BitmapDrawable bmpDrawable  = new BitmapDrawable(b);
        // Only the RGB part of the colour goes into the tint. Its alpha byte (0 to 255) becomes
        // the drawable's overall opacity.
        int iconAlpha = Color.alpha(iconColor);

        // SRC_ATOP with an opaque colour keeps the icon's own alpha and replaces its colours. For
        // example, 0x80FF0000 tints with 0xFFFF0000 at alpha 128.
        bmpDrawable.setColorFilter(Color.argb(255, Color.red(iconColor),
                Color.green(iconColor), Color.blue(iconColor)), PorterDuff.Mode.SRC_ATOP);
        bmpDrawable.setAlpha(iconAlpha);
        
        return bmpDrawable;
	}
	
	/**
	 * Renders the given SVG resource into a BitmapDrawable and returns it.
	 * @param context
	 * The context containing the SVG resource.
	 * @param svgResourceId
	 * The resource id of the SVG resource to be loaded.
	 * @return
	 * Returns a reference to the rendered SVG resource.
	 */
	public static BitmapDrawable getSvgIcon(Context context, int svgResourceId)
	{
		// The overloads fill in defaults: a null colour means mGlobalIconColor, size -1 means 24
		// dp, and density is applied with tinting rather than solid colouring.
		return getSvgIcon(context, svgResourceId, null);
	}

	/**
	 * Renders the given SVG resource into a BitmapDrawable and returns it.
	 * @param context
	 * The context containing the SVG resource.
	 * @param svgResourceId
	 * The resource id of the SVG resource to be loaded.
	 * @param iconColor
	 * The color to be applied to the icon.
	 * @return
	 * Returns a reference to the rendered SVG resource.
	 */
	public static BitmapDrawable getSvgIcon(Context context,
			int svgResourceId, Integer iconColor)
	{
		return getSvgIcon(context, svgResourceId, iconColor, -1);
	}
	
	/**
	 * Renders the given SVG resource into a BitmapDrawable and returns it.
	 * @param context
	 * The context containing the SVG resource.
	 * @param svgResourceId
	 * The resource id of the SVG resource to be loaded.
	 * @param iconColor
	 * The color to be applied to the icon.
	 * @param iconSize
	 * The size in dp that the icon should be (default is 24 dp).
	 * @return
	 * Returns a reference to the rendered SVG resource.
	 */
	public static BitmapDrawable getSvgIcon(Context context, int svgResourceId,
			Integer iconColor, int iconSize)
	{
		return getSvgIcon(context, svgResourceId, iconColor, iconSize, false);
	}

	/**
	 * Renders the given SVG resource into a BitmapDrawable and returns it.
	 * @param context
	 * The context containing the SVG resource.
	 * @param svgResourceId
	 * The resource id of the SVG resource to be loaded.
	 * @param iconColor
	 * The color to be applied to the icon.
	 * @param iconSize
	 * The size in dp that the icon should be (default is 24 dp).
	 * @param shouldIgnoreDensity
	 * If set to true this function will produce an icon of iconSize px. If set to
	 * false this function will produce an icon of iconSize dp which when rendered
	 * will be corrected with the screen's density.
	 * @return
	 * Returns a reference to the rendered SVG resource.
	 */
	public static BitmapDrawable getSvgIcon(Context context, int svgResourceId,
			Integer iconColor, int iconSize, boolean shouldIgnoreDensity)
	{
		return getSvgIcon(context, svgResourceId, iconColor, iconSize, shouldIgnoreDensity, false);
	}

	/**
	 * Returns null when the resource cannot be parsed as SVG. Callers must handle that.
	 */
	public static BitmapDrawable getSvgIcon(Context context, int svgResourceId,
			Integer iconColor, int iconSize, boolean shouldIgnoreDensity, boolean shouldDrawWithColor)
	{
		// Modify the iconSize with the screen's density if the shouldIgnoreDensity value is false.
		if (!shouldIgnoreDensity)
			iconSize = getIconSize(context, iconSize);

        // Stays null if SVGParseException is thrown below.
        BitmapDrawable bmpDrawable = null;
        // Try loading the resource.
        SVG svg;
		try 
		{
			// Throws SVGParseException for a resource that is not valid SVG.
			svg = SVG.getFromResource(context, svgResourceId);
			float aspectRatio = svg.getDocumentAspectRatio();
	        // Height comes from width divided by the aspect ratio, truncated. Width 48 with ratio
	        // 0.7 gives 68. A result of 0 or less makes createBitmap throw
	        // IllegalArgumentException.
	        int bitmapHeight = (int)(iconSize/aspectRatio);
	        int bitmapWidth = iconSize;
	        
	        // Create a bitmap to render the resource into.
	        
	        Bitmap b = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
	        b.setDensity(Bitmap.DENSITY_NONE);
	        Canvas canvas = new Canvas(b);
	        canvas.setDrawFilter(null);
	        
	        // modify the SVG to be of the correct size
	        svg.setDocumentHeight(bitmapHeight);
	        // Resizing the document makes the SVG fill the whole bitmap instead of drawing at its
	        // intrinsic size.
	        svg.setDocumentWidth(bitmapWidth);

	        // draw the SVG to the canvas
	        if (svg.getDocumentWidth() != -1)
	        {
	            // Rendering errors are swallowed, so the icon may come back blank or partly drawn.
	            try
	            {
	                svg.renderToCanvas(canvas);
	            }
	            
	            // We shouldn't get any exceptions here, but just in case.
	            catch (Exception e)
	            { }
	        }
	        
	        // set default color if one is not specified
	        Integer actualIconColor = mGlobalIconColor;
	        // null means use the global default colour.
	        if (iconColor != null)
	        {
	        	actualIconColor = iconColor;
	        }
	        
	        // If the icon should be drawn entirely in the given color.
	        if (shouldDrawWithColor)
	        {
	            Paint paint = new Paint();
	            // SRC_IN uses the icon only as an alpha mask. Every visible pixel takes
	            // actualIconColor, including that colour's alpha.
	            paint.setColorFilter(new PorterDuffColorFilter(actualIconColor, PorterDuff.Mode.SRC_IN));

	            // Draw the new image
	            Bitmap newBitMap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
	            Canvas newCanvas = new Canvas(newBitMap);
	            newCanvas.drawBitmap(b, 0, 0, paint);
	            bmpDrawable = new BitmapDrawable(newBitMap);
	        }
	        else
	        {
		        // Tint the drawable accordingly to the color specified above.
		        int iconAlpha = Color.alpha(actualIconColor);
		
		        // In this branch the colour's alpha is applied with setAlpha instead of through
		        // the filter.
		        bmpDrawable = new BitmapDrawable(b);
		        bmpDrawable.setColorFilter(Color.argb(255, Color.red(actualIconColor),
	                	Color.green(actualIconColor), Color.blue(actualIconColor)), PorterDuff.Mode.SRC_ATOP);
		        bmpDrawable.setAlpha(iconAlpha);
	        }
		} catch (SVGParseException e) 
		{
			e.printStackTrace();
		}
        
        return bmpDrawable;
	}
	
	/**
	 * Returns the icon size in dp converted to pixels.
	 * @param iconSize
	 * The size of the icon in dp.
	 * @return
	 * Returns the icon size in pixels.
	 */
	public static int getIconSize(Context context, int iconSize)
	{
        // default icon size
        if (iconSize == -1)
        	iconSize = 24;
        
        // Set density accordingly
        iconSize = (int)(iconSize*context.getResources().getDisplayMetrics().density);
        
        // The cast truncates: 10 dp at density 1.75 is 17.5, returned as 17 px.
        return iconSize;	
	}
	
	/**
	 * Renders the given SVG resource into a BitmapDrawable and returns it.
	 * @param context
	 * The context containing the SVG resource.
	 * @param svgResourceId
	 * The resource id of the SVG resource to be loaded.
	 * @param iconSize
	 * The size in dp that the icon should be (default is 24 dp).
	 * @param shouldIgnoreDensity
	 * If set to true this function will produce an icon of iconSize px. If set to
	 * false this function will produce an icon of iconSize dp which when rendered
	 * will be corrected with the screen's density.
	 * @return
	 * Returns a reference to the rendered SVG resource.
	 */
	public static BitmapDrawable getSvgImage(Context context, int svgResourceId,
			int iconSize, boolean shouldIgnoreDensity)
	{
		// drawWithColor is false, so the SVG keeps its own colours and destinationColor 0 is never
		// used.
		return getSvgImage(context, svgResourceId, iconSize, shouldIgnoreDensity, 0, false);
	}

	/**
	 * Unlike getSvgIcon, this never returns null. A parse failure gives a BitmapDrawable wrapping
	 * a null bitmap.
	 */
	public static BitmapDrawable getSvgImage(Context context, int svgResourceId,
			int iconSize, boolean shouldIgnoreDensity, int destinationColor, boolean drawWithColor)
	{
		// Modify the iconSize with the screen's density if the shouldIgnoreDensity value is false.
		if (!shouldIgnoreDensity)
			iconSize = getIconSize(context, iconSize);

        BitmapDrawable bmpDrawable = null;
        Bitmap b = null;

        // Try loading the resource.
        SVG svg;
		try 
		{
			svg = SVG.getFromResource(context, svgResourceId);
			float aspectRatio = svg.getDocumentAspectRatio();
	        int bitmapHeight = (int)(iconSize/aspectRatio);
	        int bitmapWidth = iconSize;
	        
	        // Create a bitmap to render the resource into.
	        b = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
	        b.setDensity(Bitmap.DENSITY_NONE);
	        Canvas canvas = new Canvas(b);
	        canvas.setDrawFilter(null);
	        
	        // Modify the SVG to be of the correct size
	        svg.setDocumentHeight(bitmapHeight);
	        svg.setDocumentWidth(bitmapWidth);

	        // Draw the SVG to the canvas
	        if (svg.getDocumentWidth() != -1)
	        {
	            try
	            {
	                svg.renderToCanvas(canvas);
	            }
	            
	            // We shouldn't get any exceptions here, but just in case.
	            catch (Exception e)
	            { }
	        }
	        
	        if (drawWithColor)
	        {
	            Paint paint = new Paint();
	            paint.setColorFilter(new PorterDuffColorFilter(destinationColor, PorterDuff.Mode.SRC_IN));
	            // create a bitmap the same size as the icon and draw the colored icon into it
	            Bitmap copy = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
	            Canvas destCanvas = new Canvas(copy);
	            destCanvas.drawBitmap(b, 0, 0, paint);
	            // The solid-coloured copy replaces the rendered bitmap, which is dropped.
	            b = copy;
	        }
		} catch (SVGParseException e) 
		{
			// Leaves b null even if a bitmap was created before the failure.
			b = null;
			e.printStackTrace();
		}        
        
        bmpDrawable = new BitmapDrawable(b);
        
		return bmpDrawable;
    }
}
