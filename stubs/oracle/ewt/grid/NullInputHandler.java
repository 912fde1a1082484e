// Stand-in for the outside package oracle.ewt.grid: a handler that does nothing.
package oracle.ewt.grid;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class NullInputHandler implements CellInputHandler
{
  public static CellInputHandler getCellInputHandler()
  {
    return _sINSTANCE;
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

  private static final CellInputHandler _sINSTANCE = new NullInputHandler();
}
