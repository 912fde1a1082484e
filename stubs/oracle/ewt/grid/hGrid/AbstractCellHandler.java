// Stand-in for the outside package oracle.ewt.grid.hGrid: a cell painter that also takes the
// cell's input, which by default it ignores.
package oracle.ewt.grid.hGrid;

import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;

public abstract class AbstractCellHandler implements Painter, CellInputHandler
{
  public Dimension getMinimumSize(PaintContext context)
  {
    return getPreferredSize(context);
  }

  public void mousePressed(MouseEvent event, Grid grid, int column, int row)
  {
  }

  public void mouseReleased(MouseEvent event, Grid grid, int column, int row)
  {
  }

  public void keyPressed(KeyEvent event, Grid grid, int column, int row)
  {
  }
}
