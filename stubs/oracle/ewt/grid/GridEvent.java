// Stand-in for the outside package oracle.ewt.grid: an event of a grid's row.
package oracle.ewt.grid;

import java.util.EventObject;

public class GridEvent extends EventObject
{
  public GridEvent(Grid grid, int row)
  {
    super(grid);
    _row = row;
  }

  public int getRow()
  {
    return _row;
  }

  private final int _row;
}
