// Stand-in for the outside package oracle.ewt.painter: centres a painter's preferred size.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class FixedAlignmentPainter implements Painter
{
  public FixedAlignmentPainter(Painter painter)
  {
    _painter = painter;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return _painter.getPreferredSize(context);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return _painter.getMinimumSize(context);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
    Dimension size = _painter.getPreferredSize(context);
    _painter.paint(context, g, x+(width-size.width)/2, y+(height-size.height)/2,
                   size.width, size.height);
  }

  private final Painter _painter;
}
