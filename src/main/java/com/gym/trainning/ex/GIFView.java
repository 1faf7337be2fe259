/*
 * Plays an animated GIF from the app's assets inside a custom view. Each constructor reads the
 * foto field of the application object, cast to Myapp, then opens the asset named foto plus ".gif"
 * from the assets root and decodes it into a Movie. onDraw picks the frame from the time since its
 * first call and asks for another draw, so the animation loops while the view is shown.
 */
package com.gym.trainning.ex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GIFView extends View {
	 private Movie movie;
	   private long moviestart;
		public GIFView(Context context)throws IOException {
			super(context);
			Myapp miApp = (Myapp)context.getApplicationContext();
			        // foto must be set before the view is built; if the asset is missing, open
			        // throws IOException out of the constructor.
			        InputStream is = getResources().getAssets().open(miApp.foto+".gif");
			        movie = Movie.decodeStream(is);
			        is.close();
			    }
		
		public GIFView(Context ctx, AttributeSet attributeSet)throws IOException{

			super(ctx, attributeSet);
			Myapp miApp = (Myapp)ctx.getApplicationContext();
	
			InputStream is = getResources().getAssets().open(miApp.foto+".gif");
			movie = Movie.decodeStream(is);
			is.close();
		}
		   
		   

		public GIFView(Context ctx, AttributeSet attributeSet,int i)throws IOException{

			super(ctx, attributeSet,i);
			Myapp miApp = (Myapp)ctx.getApplicationContext();
			InputStream is = getResources().getAssets().open(miApp.foto+".gif");
			movie = Movie.decodeStream(is);
			is.close();
		}
		
		   @Override
		    protected void onDraw(Canvas canvas) {
		        super.onDraw(canvas);
		        long ahora = SystemClock.uptimeMillis();
		        // Zero means not started yet; the first frame drawn sets the clock, so playback
		        // begins at frame time 0.
		        if (moviestart == 0) {
		            moviestart = ahora;
		        }
		        // Wraps elapsed time into one loop of the animation: with a duration of 1000 ms,
		        // 2350 ms elapsed gives frame time 350. A duration of zero (one frame) gives 0.
		        int relTime = (int)((ahora - moviestart) % Math.max(movie.duration(), 1));
		        movie.setTime(relTime);
		        movie.draw(canvas, 0, 0);
		        invalidate();
		    }

}
