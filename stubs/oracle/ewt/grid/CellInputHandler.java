// Stand-in for the outside package oracle.ewt.grid: takes a cell's mouse and key input; a
// mouse event's point is relative to the cell.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public interface CellInputHandler
{
  public void mousePressed(MouseEvent event, Grid grid, int column, int row);

  public void mouseReleased(MouseEvent event, Grid grid, int column, int row);

  public void keyPressed(KeyEvent event, Grid grid, int column, int row);
}
