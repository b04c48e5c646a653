/*
 * Decodes an image from a content URI or an app asset, scaled down to roughly a requested width
 * and height. Each public method reads the source twice: once for dimensions only, which
 * calculateInSampleSize turns into a power-of-two sample size, then once for the sampled decode.
 * Any exception yields null, and both streams are closed afterwards with close errors ignored.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.util.HashMap;

public final class BitmapLoader
{
	static {
		new HashMap<String,Integer>();
	}
	
	public static Bitmap decodeSampledUri(Context context,Uri resId ,int width, int height) {
		Bitmap myBitmap=null;
		InputStream in = null;
		InputStream in2=null;
		// A stream consumed by the bounds pass cannot be reread, so the full decode uses its own
		// second stream from the same source.
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			in = context.getContentResolver().openInputStream(resId);
			in2 = context.getContentResolver().openInputStream(resId);
		    o.inJustDecodeBounds = true;
		    BitmapFactory.decodeStream(in2, null, o);

		    // Find the correct scale value. It should be the power of 2.
		    o.inSampleSize = calculateInSampleSize(o, width, height);

		    // Decode with inSampleSize
		    o.inJustDecodeBounds = false;
		    myBitmap= BitmapFactory.decodeStream(in, null, o);
		    
		}
		catch (Exception e) {
			// Covers open failures, decode failures and an ArithmeticException from
			// calculateInSampleSize when a zero target size is used as a divisor.
			myBitmap= null;
		}
		finally
		{
			if(in2!=null)
			{
				try {
					in2.close();
				} catch (Exception e) {
				}
			}
			if(in!=null)
			{
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		return myBitmap;
		
	}
	public static Bitmap decodeSampledAsset(Context context,String resId ,int width, int height) {
		Bitmap myBitmap=null;
		InputStream in = null;
		InputStream in2=null;
		try {
			// Decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			AssetManager assets = context.getAssets(); 
			in = assets.open(resId);
			in2 = assets.open(resId);
		    o.inJustDecodeBounds = true;
		    BitmapFactory.decodeStream(in2, null, o);

		    // Find the correct scale value. It should be the power of 2.
		    o.inSampleSize = calculateInSampleSize(o, width, height);

		    // Decode with inSampleSize
		    o.inJustDecodeBounds = false;
		    myBitmap= BitmapFactory.decodeStream(in, null, o);
		    
		}
		catch (Exception e) {
			myBitmap= null;
		}
		finally
		{
			if(in2!=null)
			{
				try {
					in2.close();
				} catch (Exception e) {
				}
			}
			if(in!=null)
			{
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
		
		return myBitmap;
	}
	/**
	 * Takes the integer quotient of the shorter side by its target, raises it until the sampled
	 * pixel count is at most twice the target area, then rounds down to a power of two up to 32.
	 * Example: 4000x3000 to 1080x1920 gives 3000/1920 = 1; 12,000,000 exceeds the 4,147,200 cap, 2
	 * gives 3,000,000, so 2.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // Raw height and width of image
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        if (width > height) {
	            inSampleSize = Math.round(height/reqHeight);

	        } else {
	            inSampleSize = Math.round(width/reqWidth);

	        }
	        if(inSampleSize==0)
				inSampleSize=1;
	        final int totalPixels = width * height;
	        final int totalReqPixelsCap = reqWidth * reqHeight * 2;

	        while (totalPixels / (inSampleSize*inSampleSize) > totalReqPixelsCap) {	
	            inSampleSize++;

	        }
	    
	    }
		// 3 becomes 2, 40 becomes 32, and 1 matches no i and stays 1.
		for (int i = 5; i >0; i--)
		{
			if(Math.pow(2, i)<=inSampleSize)
			{
				inSampleSize= (int) Math.pow(2, i);
				break;
			}
				
		}
	    return inSampleSize;
	}
}
