// Stand-in for the outside package oracle.ewt.grid.hGrid: the value of a cell in a hierarchical
// grid's tree column.
package oracle.ewt.grid.hGrid;

public interface HDataObject
{
  // what the cell shows
  public Object getData();

  public int getDepth();

  public boolean isExpandable();

  public boolean isExpanded();

  public void setExpanded(boolean expanded);
}
