// Stand-in for the outside package oracle.ewt.grid: a GridRowSelectListener that does nothing.
package oracle.ewt.grid;

public class GridRowSelectAdapter implements GridRowSelectListener
{
  public void rowSelected(GridEvent event)
  {
  }

  public void rowDeselected(GridEvent event)
  {
  }
}
