/*
 * Stand-in, not the app's code: a Robolectric shadow of android.graphics.Movie, which has no GIF
 * decoder under Robolectric (Movie.decodeStream returns null there). It decodes the GIF's frames
 * and delays with javax.imageio and draws the frame of the time that was set. Registered for every
 * Robolectric run in src/test/resources/robolectric.properties.
 */
package com.gym.trainning.ex.stubs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.w3c.dom.Node;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageInputStream;

@Implements(Movie.class)
public class ShadowMovie {
	private final List<Bitmap> frames = new ArrayList<>();
	/** Time at which each frame starts, in milliseconds. */
	private final List<Integer> starts = new ArrayList<>();
	private int duration;
	private int time;

	@Implementation
	protected static Movie decodeStream(InputStream is) {
		try (ImageInputStream in = ImageIO.createImageInputStream(is)) {
			ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
			reader.setInput(in);
			Movie movie = ReflectionHelpers.callConstructor(Movie.class,
					ClassParameter.from(long.class, 1L));
			ShadowMovie shadow = Shadow.extract(movie);
			BufferedImage screen = null;
			for (int i = 0; i < reader.getNumImages(true); i++) {
				BufferedImage frame = reader.read(i);
				IIOMetadataNode meta = (IIOMetadataNode) reader.getImageMetadata(i)
						.getAsTree("javax_imageio_gif_image_1.0");
				if (screen == null) {
					screen = new BufferedImage(frame.getWidth(), frame.getHeight(),
							BufferedImage.TYPE_INT_ARGB);
				}
				// Later frames may cover only a part of the picture, at their own offset.
				Graphics2D g = screen.createGraphics();
				g.drawImage(frame, attribute(meta, "ImageDescriptor", "imageLeftPosition"),
						attribute(meta, "ImageDescriptor", "imageTopPosition"), null);
				g.dispose();
				int w = screen.getWidth(), h = screen.getHeight();
				int[] pixels = screen.getRGB(0, 0, w, h, null, 0, w);
				shadow.frames.add(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
				shadow.starts.add(shadow.duration);
				shadow.duration += 10 * attribute(meta, "GraphicControlExtension", "delayTime");
			}
			return shadow.frames.isEmpty() ? null : movie;
		} catch (IOException e) {
			return null;
		}
	}

	private static int attribute(IIOMetadataNode meta, String node, String name) {
		for (Node n = meta.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeName().equals(node)) {
				return Integer.parseInt(((IIOMetadataNode) n).getAttribute(name));
			}
		}
		return 0;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected boolean setTime(int relativeMilliseconds) {
		time = relativeMilliseconds;
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		int frame = 0;
		while (frame + 1 < starts.size() && starts.get(frame + 1) <= time) {
			frame++;
		}
		canvas.drawBitmap(frames.get(frame), x, y, null);
	}
}
