// Stand-in for the outside package oracle.ewt.grid: hands each call on to another handler.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ProxyInputHandler implements CellInputHandler
{
  public void setDefaultCellInputHandler(CellInputHandler handler)
  {
    _handler = handler;
  }

  public void mousePressed(MouseEvent event, Grid grid, int column, int row)
  {
    _handler.mousePressed(event, grid, column, row);
  }

  public void mouseReleased(MouseEvent event, Grid grid, int column, int row)
  {
    _handler.mouseReleased(event, grid, column, row);
  }

  public void keyPressed(KeyEvent event, Grid grid, int column, int row)
  {
    _handler.keyPressed(event, grid, column, row);
  }

  private CellInputHandler _handler;
}
