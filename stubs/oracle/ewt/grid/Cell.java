// Stand-in for the outside package oracle.ewt.grid: a cell's column and row.
package oracle.ewt.grid;

public class Cell
{
  public Cell(int column, int row)
  {
    this.column = column;
    this.row = row;
  }

  public final int column;
  public final int row;
}
