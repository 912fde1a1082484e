/*
 * The focus painter is one shared, stateless instance returned by getPainter. Its zero preferred
 * and minimum sizes mean it never asks for room of its own.
 */
package oracle.bali.dbUI.graph;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

/**
 * Outlines the focused cell with a dotted rectangle in the context's foreground colour.
 */
class GridFocusPainter implements Painter
{
  static Painter getPainter()
  {
    return _sPAINTER;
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
    // Drawing goes to a copy, so the colour and stroke set here never stay on the caller's
    // Graphics. The copy is disposed at the end.
    Graphics2D g2 = (Graphics2D)g.create();
    g2.setColor(context.getPaintForeground());
    g2.setStroke(_sDOTTED);
    // drawRect covers width+1 by height+1 pixels, so taking one off each keeps the outline inside
    // the cell.
    g2.drawRect(x, y, width-1, height-1);
    g2.dispose();
  }

  /**
   * A dash of one pixel on and one off gives a dotted line.
   */
  private static final BasicStroke _sDOTTED =
    new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{1, 1}, 0);
  private static final Painter _sPAINTER = new GridFocusPainter();
}
