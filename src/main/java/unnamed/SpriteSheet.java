package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Frames of equal size side by side in one image. The art is not part of this project: the image
 * is a blank placeholder of the right size.
 */
public final class SpriteSheet {
    public final int width;
    public final int height;
    public final int frames;
    private final Image image;

    public SpriteSheet(final int width, final int height, final int frames) {
        this.width = width;
        this.height = height;
        this.frames = frames;
        this.image = Image.createImage(width * frames, height);
    }

    public final void drawFrame(final int frame, final int x, final int y, final int transform, final int anchor, final Graphics g) {
        g.drawRegion(this.image, frame * this.width, 0, this.width, this.height, transform, x, y, anchor);
    }

    public final void draw(final int frame, final int x, final int y, final int transform, final int anchor, final Graphics g) {
        this.drawFrame(frame, x, y, transform, anchor, g);
    }
}
