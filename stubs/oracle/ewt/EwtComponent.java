// Stand-in for the outside package oracle.ewt: a Swing component with a border painter and a
// scrollable canvas.
package oracle.ewt;

import java.awt.Graphics;
import java.awt.Point;
import javax.swing.JComponent;

import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.PaintContext;

public class EwtComponent extends JComponent
{
  public void setBorderPainter(BorderPainter painter)
  {
    _borderPainter = painter;
    repaint();
  }

  // where the canvas's (0,0) lies; y is -30 when scrolled 30 pixels down
  public Point getCanvasOrigin()
  {
    return new Point(0, 0);
  }

  protected void paintBorder(Graphics g)
  {
    if (_borderPainter!=null)
      _borderPainter.paint(new PaintContext(this, null, null), g, 0, 0, getWidth(), getHeight());
  }

  private BorderPainter _borderPainter;
}
