/*
 * Mouse and key input both end in sort. sort gives the data source a new comparator from
 * NodeComponent, which rebuilds the rows. It then records the direction and fires
 * PROPERTY_SORTED_COLUMN from the previous column (-1 at first) to the new one.
 */
package oracle.bali.dbUI.graph;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.header.Header;

/**
 * Sorts the ports by the header item that is clicked, or by the focused item on space or Enter.
 * Each column remembers the direction of its next sort: ascending at first, then the reverse of
 * its last sort.
 */
class SortInputHandler implements Header.ItemInputHandler, Header.KeyHandler
{
  SortInputHandler(NodeDataSource source)
  {
    _source = source;
  }

  public void itemClicked(MouseEvent event, Header header, int item)
  {
    sort(item, getColumnAscending(item));
  }

  public void keyPressed(KeyEvent event, Header header, int item)
  {
    if (event.getKeyCode()==KeyEvent.VK_SPACE || event.getKeyCode()==KeyEvent.VK_ENTER)
    {
      sort(item, getColumnAscending(item));
      // Consuming the key keeps it from reaching other handlers.
      event.consume();
    }
  }

  // the direction of the next sort of this column
  boolean getColumnAscending(int column)
  {
    // The flags start false, so a column's first sort is ascending and each sort after that flips
    // it. For example, a click on NAME sorts ascending, then Enter sorts descending.
    return !_lastAscending[column];
  }

  // -1 before any sort
  int getLastColumn()
  {
    return _lastColumn;
  }

  void sort(int column, boolean ascending)
  {
    NodeComponent component = _source.__getNodeComponent();
    _source.setComparator(NodeComponent.__getComparator(column, ascending, component.getLocale()));
    _lastAscending[column] = ascending;
    int oldColumn = _lastColumn;
    _lastColumn = column;
    // PropertyChangeSupport sends nothing when the old and new values are equal and non-null, so
    // sorting the same column again fires no event.
    component.__firePropertyChanged(NodeComponent.PROPERTY_SORTED_COLUMN,
                                    Integer.valueOf(oldColumn), Integer.valueOf(column));
  }

  private final NodeDataSource _source;
  /**
   * There is one slot per column, indexed by column number; a column outside that range throws.
   */
  private final boolean[] _lastAscending = new boolean[NodeComponent.DEFAULT_COLUMN_COUNT];
  private int _lastColumn = -1;
}
