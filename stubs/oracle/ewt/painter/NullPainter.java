// Stand-in for the outside package oracle.ewt.painter: paints nothing.
package oracle.ewt.painter;

import java.awt.Dimension;
import java.awt.Graphics;

public class NullPainter implements Painter
{
  public static Painter getPainter()
  {
    return _sINSTANCE;
  }

  public Dimension getPreferredSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public Dimension getMinimumSize(PaintContext context)
  {
    return new Dimension(0, 0);
  }

  public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
  {
  }

  private static final Painter _sINSTANCE = new NullPainter();
}
