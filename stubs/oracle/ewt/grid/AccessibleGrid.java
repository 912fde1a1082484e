// Stand-in for the outside package oracle.ewt.grid: a grid's AccessibleContext, named after the
// focused cell.
package oracle.ewt.grid;

import oracle.ewt.access.AccessibleComponentImpl;

public class AccessibleGrid extends AccessibleComponentImpl
{
  public AccessibleGrid(Grid grid)
  {
    super(grid);
    _grid = grid;
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public String getAccessibleName()
  {
    Cell cell = _grid.getFocusCell();
    if (cell==null || cell.row>=_grid.getRowCount())
      return super.getAccessibleName();
    return getAccessibleName(cell.column, cell.row,
                             _grid.getDataSource().getData(cell.column, cell.row));
  }

  protected String getAccessibleName(int column, int row, Object value)
  {
    return value==null ? null : value.toString();
  }

  private final Grid _grid;
}
