// Stand-in for the outside package oracle.ewt.painter: paints one image, centred vertically.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class FixedImagePainter implements Painter
{
  public FixedImagePainter(Image image)
  {
    _image = image;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    if (_image==null)
      return new Dimension(0, 0);
    return new Dimension(_image.getWidth(null), _image.getHeight(null));
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    if (_image!=null)
      g.drawImage(_image, x, y+(height-_image.getHeight(null))/2, null);
  }

  private final Image _image;
}
