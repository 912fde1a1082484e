// Stand-in for the outside package oracle.ewt.grid: a grid selection of one row at most.
package oracle.ewt.grid;

public class SingleRowSelection
{
  // null when no row is selected
  public int[] getSelectedRows()
  {
    return _row==-1 ? null : new int[]{_row};
  }

  public boolean isRowSelected(int row)
  {
    return row!=-1 && row==_row;
  }

  // selecting a row deselects the one selected before
  public void setRowSelected(int row, boolean selected)
  {
    if (selected && row!=_row)
    {
      setRowSelected(_row, false);
      _row = row;
      __grid.__fireRowSelection(row, true);
    }
    else if (!selected && isRowSelected(row))
    {
      _row = -1;
      __grid.__fireRowSelection(row, false);
    }
  }

  Grid __grid;
  private int _row = -1;
}
