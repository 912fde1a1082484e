// Stand-in for the outside package oracle.ewt.painter: paints the Image a context holds under a
// key, with a margin around it.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class ImagePainter implements Painter
{
  public ImagePainter(Object key, int margin)
  {
    _key = key;
    _margin = margin;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    Image image = (Image)context.getPaintData(_key);
    if (image==null)
      return new Dimension(0, 0);
    return new Dimension(image.getWidth(null)+2*_margin, image.getHeight(null)+2*_margin);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Image image = (Image)context.getPaintData(_key);
    if (image!=null)
      g.drawImage(image, x+_margin, y+_margin, null);
  }

  private final Object _key;
  private final int _margin;
}
