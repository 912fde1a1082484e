// Stand-in for the outside package oracle.ewt.table: a grid with its column header laid over it.
package oracle.ewt.table;

import java.awt.BorderLayout;
import java.awt.Dimension;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;

public class SpreadTable extends LWComponent
{
  // lays nothing out here: subclasses' createGrid and createColumnHeader run before their fields
  // are set
  public SpreadTable(TwoDDataSource data, OneDDataSource columnHeaderData,
                     OneDDataSource rowHeaderData)
  {
    _grid = createGrid(data);
    _header = createColumnHeader(columnHeaderData);
    _header.setGrid(_grid);
    setLayout(new BorderLayout());
    add(BorderLayout.NORTH, _header);
    add(BorderLayout.CENTER, _grid);
  }

  public Grid getGrid()
  {
    return _grid;
  }

  public Header getColumnHeader()
  {
    return _header;
  }

  public void setColumnHeaderHeight(int height)
  {
    _header.setPreferredSize(new Dimension(0, height));
    revalidate();
  }

  public void setColumnWidth(int column, int width)
  {
    _grid.setColumnWidth(column, width);
    _header.repaint();
  }

  public void setColumnVisible(int column, boolean visible)
  {
    _grid.setColumnVisible(column, visible);
    _header.repaint();
  }

  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _grid.setEnabled(enabled);
    _header.setEnabled(enabled);
  }

  protected Grid createGrid(TwoDDataSource data)
  {
    return new Grid(data);
  }

  protected Header createColumnHeader(OneDDataSource data)
  {
    return new Header(data);
  }

  private final Grid _grid;
  private final Header _header;
}
