/*
 * Gives the name of the port in the row under the mouse by reading the hidden column, which holds
 * the Port.
 */
package oracle.bali.dbUI.graph;

import java.awt.Point;

import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;

/**
 * The tool tip of a NodeComponent's grid: the name of the port under the mouse, and none
 * outside the rows.
 */
class NodeToolTipClient implements LWComponent.ToolTipValue
{
  public String getToolTipText(LWComponent component, int x, int y)
  {
    Grid grid = (Grid)component;
    // Converting from outer to canvas coordinates takes the grid's scrolling into account.
    Point point = grid.convertOuterToCanvas(x, y);
    int row = grid.getRowAt(point.y);
    // Below the last row there is no row, so no tip is shown.
    if (row==-1)
      return null;
    return ((Port)grid.getDataSource().getData(NodeComponent._HIDDEN_COLUMN, row)).getName();
  }
}
