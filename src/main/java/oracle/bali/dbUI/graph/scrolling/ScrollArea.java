/*
 * Keeps the bar's value equal to the negated canvas origin y. Moving the bar scrolls the grid
 * through adjustmentValueChanged, and scrolling the grid moves the bar through rowScrolled. Each
 * layout works out the bar's range again from the total row height and the room under the header.
 */
package oracle.bali.dbUI.graph.scrolling;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import javax.swing.JScrollBar;

import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridScrollListener;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.table.SpreadTable;

/**
 * Holds a table with a vertical scroll bar beside it, shown while the rows are higher than the
 * room below the header. The bar and the grid's scrolling follow each other.
 */
public class ScrollArea extends LWComponent
  implements AdjustmentListener, GridScrollListener
{
  public ScrollArea(Component table)
  {
    // Anything that isn't a SpreadTable fails this cast.
    _table = (SpreadTable)table;
    _table.getGrid().addScrollListener(this);
    _bar.addAdjustmentListener(this);
    setLayout(new BorderLayout());
    // The table goes in the centre and the bar on the east, in that order.
    add(BorderLayout.CENTER, table);
    add(BorderLayout.EAST, _bar);
  }

  public void addVAdjustmentListener(AdjustmentListener listener)
  {
    _bar.addAdjustmentListener(listener);
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _bar.setEnabled(enabled);
  }

  // the bar's range follows the rows and the room for them
  public void doLayout()
  {
    Grid grid = _table.getGrid();
    // The position of the row just past the last one is the total height of all rows.
    int total = grid.getRowPosition(grid.getRowCount());
    int visible = getHeight()-_table.getColumnHeader().getPreferredSize().height;
    // For example, 6 rows of 20 give 120 pixels. A height of 100 less a 10-pixel header leaves 90,
    // so the bar is shown.
    _bar.setVisible(total>visible);
    // The value is clamped to 0..total-visible. With the origin at -40, total 120 and visible 90,
    // the value is 30. The extent is visible and the range runs from 0 to total.
    _bar.setValues(Math.max(0, Math.min(-grid.getCanvasOrigin().y, total-visible)),
                   visible, 0, total);
    // One arrow step scrolls one default row.
    _bar.setUnitIncrement(grid.getDefaultRowHeight());
    super.doLayout();
  }

  public void adjustmentValueChanged(AdjustmentEvent event)
  {
    _table.getGrid().scrollRowsTo(event.getValue());
  }

  /**
   * Column scrolling has no effect on the vertical bar.
   */
  public void columnScrolling(GridEvent event)
  {
  }

  public void columnScrolled(GridEvent event)
  {
  }

  public void rowScrolling(GridEvent event)
  {
  }

  public void rowScrolled(GridEvent event)
  {
    // A change of value here fires this object's own adjustmentValueChanged as well.
    _bar.setValue(-_table.getGrid().getCanvasOrigin().y);
  }

  private final SpreadTable _table;
  private final JScrollBar _bar = new JScrollBar(JScrollBar.VERTICAL);
}
