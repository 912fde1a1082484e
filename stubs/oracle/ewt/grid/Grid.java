// Stand-in for the outside package oracle.ewt.grid: a grid of cells, read from its data source
// each time they are needed. Rows are all of the default height; positions are in canvas
// coordinates, which the vertical scroll offset moves against the component.
package oracle.ewt.grid;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.util.ImmInsets;

public class Grid extends LWComponent
{
  public Grid(TwoDDataSource dataSource)
  {
    _dataSource = dataSource;
    int count = dataSource.getColumnCount();
    _widths = new int[count];
    _visible = new boolean[count];
    _painters = new Painter[count];
    _handlers = new CellInputHandler[count];
    for (int i=0; i<count; i++)
    {
      _widths[i] = 64;
      _visible[i] = true;
    }
    setGridSelection(new SingleRowSelection());
    enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.KEY_EVENT_MASK|AWTEvent.FOCUS_EVENT_MASK);
  }

  public GridUI getUI()
  {
    return _sUI;
  }

  public TwoDDataSource getDataSource()
  {
    return _dataSource;
  }

  public int getRowCount()
  {
    return _dataSource.getRowCount();
  }

  public void setAppearanceManager(AppearanceManager manager)
  {
    _appearanceManager = manager;
    repaint();
  }

  public AppearanceManager getAppearanceManager()
  {
    return _appearanceManager;
  }

  public void setGridSelection(SingleRowSelection selection)
  {
    selection.__grid = this;
    _selection = selection;
  }

  public SingleRowSelection getGridSelection()
  {
    return _selection;
  }

  public void addRowSelectListener(GridRowSelectListener listener)
  {
    _rowSelectListeners.addElement(listener);
  }

  public void addScrollListener(GridScrollListener listener)
  {
    _scrollListeners.addElement(listener);
  }

  public void setDefaultInputHandler(CellInputHandler handler)
  {
    _defaultHandler = handler;
  }

  public void setColumnCellInputHandler(int column, CellInputHandler handler)
  {
    _handlers[column] = handler;
  }

  public void setColumnPainter(int column, Painter painter)
  {
    _painters[column] = painter;
    repaint();
  }

  public Painter getColumnPainter(int column)
  {
    return _painters[column];
  }

  public void setColumnWidth(int column, int width)
  {
    _widths[column] = width;
    repaint();
  }

  public int getColumnWidth(int column)
  {
    return _widths[column];
  }

  public void setColumnVisible(int column, boolean visible)
  {
    _visible[column] = visible;
    repaint();
  }

  public boolean isColumnVisible(int column)
  {
    return _visible[column];
  }

  public int getColumnPosition(int column)
  {
    int x = 0;
    for (int i=0; i<column; i++)
      if (_visible[i])
        x += _widths[i];
    return x;
  }

  public boolean isColumnOnScreen(int column)
  {
    int x = getColumnPosition(column);
    return _visible[column] && x<getInnerWidth() && x+_widths[column]>0;
  }

  public void setVerticalSeparatorsVisible(boolean visible)
  {
    _verticalSeparatorsVisible = visible;
  }

  public void setOverlayBorderVisible(boolean visible)
  {
    _overlayBorderVisible = visible;
  }

  // separators are painted over the last line of each row
  public boolean getHorizontalSeparatorsVisible()
  {
    return true;
  }

  public Painter getHorizontalSeparatorPainter()
  {
    return _sSEPARATOR;
  }

  public int getDefaultRowHeight()
  {
    Appearance appearance = _sUI.getDefaultAppearance(this);
    ImmInsets insets = appearance.getInsets();
    return getFontMetrics(appearance.getFont()).getHeight()+insets.top+insets.bottom;
  }

  public int getRowHeight(int row)
  {
    return getDefaultRowHeight();
  }

  public int getRowPosition(int row)
  {
    return row*getDefaultRowHeight();
  }

  // -1 outside the rows
  public int getRowAt(int y)
  {
    int row = Math.floorDiv(y, getDefaultRowHeight());
    return row>=0 && row<getRowCount() ? row : -1;
  }

  public int getFirstRowOnScreen()
  {
    return _scrollY/getDefaultRowHeight();
  }

  public int getOnScreenRowCount()
  {
    int last = Math.floorDiv(_scrollY+getInnerHeight()-1, getDefaultRowHeight());
    return Math.max(0, Math.min(last, getRowCount()-1)-getFirstRowOnScreen()+1);
  }

  public boolean isRowOnScreen(int row)
  {
    int first = getFirstRowOnScreen();
    return row>=first && row<first+getOnScreenRowCount();
  }

  public int getInnerWidth()
  {
    return getWidth();
  }

  public int getInnerHeight()
  {
    return getHeight();
  }

  public Point getCanvasOrigin()
  {
    return new Point(0, -_scrollY);
  }

  public Point convertOuterToCanvas(int x, int y)
  {
    return new Point(x, y+_scrollY);
  }

  // scrolls the canvas so that y is at the top, within the rows
  public void scrollRowsTo(int y)
  {
    int max = getRowPosition(getRowCount())-getInnerHeight();
    y = Math.max(0, Math.min(y, max));
    if (y!=_scrollY)
    {
      _fireScroll(false);
      _scrollY = y;
      repaint();
      _fireScroll(true);
    }
  }

  public Cell getFocusCell()
  {
    return _focusCell;
  }

  // focuses the cell and takes the keyboard focus
  public boolean requestFocus(int column, int row, AWTEvent event)
  {
    _focusCell = new Cell(column, row);
    repaint();
    requestFocus();
    return true;
  }

  public boolean getDrawFocusCellHighlite()
  {
    return isEnabled();
  }

  public void paintRow(int row)
  {
    repaint(0, getRowPosition(row)-_scrollY, getWidth(), getRowHeight(row));
  }

  public PaintContext getPaintContext()
  {
    return new PaintContext(this, null, _sUI.getDefaultAppearance(this));
  }

  public PaintContext getCellPaintContext(int column, int row)
  {
    return new PaintContext(this, _dataSource.getData(column, row),
                            _getCellAppearance(column, row));
  }

  protected void paintFocusCell(PaintContext context, Graphics g)
  {
    Cell cell = _focusCell;
    if (cell!=null && hasFocus() && getDrawFocusCellHighlite())
    {
      g.setColor(context.getPaintForeground());
      g.drawRect(getColumnPosition(cell.column), getRowPosition(cell.row),
                 getColumnWidth(cell.column)-1, getRowHeight(cell.row)-1);
    }
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    Graphics canvas = g.create();
    canvas.translate(0, -_scrollY);
    int first = getFirstRowOnScreen();
    for (int row=first; row<first+getOnScreenRowCount(); row++)
    {
      int y = getRowPosition(row);
      int height = getRowHeight(row);
      for (int column=0; column<_painters.length; column++)
        if (_visible[column] && _painters[column]!=null)
          _paintCell(canvas, column, row, y, height);
      _sSEPARATOR.paint(getPaintContext(), canvas, 0, y+height-1, getInnerWidth(), 1);
    }
    paintFocusCell(getPaintContext(), canvas);
    canvas.dispose();
  }

  /**
   * Presses and releases go to the cell's handler, with the point made relative to the cell. A
   * press that the handler does not consume then selects and focuses the cell.
   */
  protected void processMouseEvent(MouseEvent event)
  {
    int id = event.getID();
    Point point = convertOuterToCanvas(event.getX(), event.getY());
    int row = getRowAt(point.y);
    int column = _getColumnAt(point.x);
    if (isEnabled() && row!=-1 && column!=-1 &&
        (id==MouseEvent.MOUSE_PRESSED || id==MouseEvent.MOUSE_RELEASED))
    {
      int dx = getColumnPosition(column);
      int dy = getRowPosition(row)-_scrollY;
      event.translatePoint(-dx, -dy);
      if (id==MouseEvent.MOUSE_RELEASED)
        _getHandler(column).mouseReleased(event, this, column, row);
      else
        _getHandler(column).mousePressed(event, this, column, row);
      event.translatePoint(dx, dy);
      if (id==MouseEvent.MOUSE_PRESSED && !event.isConsumed())
      {
        _selection.setRowSelected(row, true);
        requestFocus(column, row, event);
      }
    }
    super.processMouseEvent(event);
  }

  protected void processKeyEvent(KeyEvent event)
  {
    Cell cell = _focusCell;
    if (isEnabled() && event.getID()==KeyEvent.KEY_PRESSED &&
        cell!=null && cell.row<getRowCount())
    {
      _getHandler(cell.column).keyPressed(event, this, cell.column, cell.row);
    }
    super.processKeyEvent(event);
  }

  void __fireRowSelection(int row, boolean selected)
  {
    paintRow(row);
    GridEvent event = new GridEvent(this, row);
    for (int i=0; i<_rowSelectListeners.size(); i++)
    {
      GridRowSelectListener listener = (GridRowSelectListener)_rowSelectListeners.elementAt(i);
      if (selected)
        listener.rowSelected(event);
      else
        listener.rowDeselected(event);
    }
  }

  private void _fireScroll(boolean done)
  {
    GridEvent event = new GridEvent(this, getFirstRowOnScreen());
    for (int i=0; i<_scrollListeners.size(); i++)
    {
      GridScrollListener listener = (GridScrollListener)_scrollListeners.elementAt(i);
      if (done)
        listener.rowScrolled(event);
      else
        listener.rowScrolling(event);
    }
  }

  private void _paintCell(Graphics g, int column, int row, int y, int height)
  {
    int x = getColumnPosition(column);
    int width = _widths[column];
    Appearance appearance = _getCellAppearance(column, row);
    ImmInsets insets = appearance.getInsets();
    g.setColor(appearance.getBackground());
    g.fillRect(x, y, width, height);
    Graphics cell = g.create(x, y, width, height);
    _painters[column].paint(getCellPaintContext(column, row), cell, insets.left, insets.top,
                            width-insets.left-insets.right, height-insets.top-insets.bottom);
    cell.dispose();
  }

  // a selected row is painted in the highlight colours
  private Appearance _getCellAppearance(int column, int row)
  {
    Appearance appearance = _appearanceManager==null ?
      _sUI.getDefaultAppearance(this) : _appearanceManager.getCellPaintingAppearance(column, row);
    if (_selection.isRowSelected(row))
    {
      appearance = appearance.copy();
      appearance.setBackground(SystemColor.textHighlight);
      appearance.setForeground(SystemColor.textHighlightText);
    }
    return appearance;
  }

  private int _getColumnAt(int x)
  {
    for (int i=0; i<_widths.length; i++)
    {
      int position = getColumnPosition(i);
      if (_visible[i] && x>=position && x<position+_widths[i])
        return i;
    }
    return -1;
  }

  private CellInputHandler _getHandler(int column)
  {
    if (_handlers[column]!=null)
      return _handlers[column];
    return _defaultHandler==null ? NullInputHandler.getCellInputHandler() : _defaultHandler;
  }

  // a line one pixel high
  private static class Separator implements Painter
  {
    public Dimension getPreferredSize(PaintContext context)
    {
      return new Dimension(0, 1);
    }

    public Dimension getMinimumSize(PaintContext context)
    {
      return new Dimension(0, 1);
    }

    public void paint(PaintContext context, Graphics g, int x, int y, int width, int height)
    {
      g.setColor(Color.lightGray);
      g.fillRect(x, y, width, 1);
    }
  }

  private static final GridUI _sUI = new GridUI();
  private static final Painter _sSEPARATOR = new Separator();

  private final TwoDDataSource _dataSource;
  private final int[] _widths;
  private final boolean[] _visible;
  private final Painter[] _painters;
  private final CellInputHandler[] _handlers;
  private final Vector _rowSelectListeners = new Vector();
  private final Vector _scrollListeners = new Vector();
  private CellInputHandler _defaultHandler;
  private AppearanceManager _appearanceManager;
  private SingleRowSelection _selection;
  private Cell _focusCell;
  private int _scrollY;
  private boolean _verticalSeparatorsVisible = true;
  private boolean _overlayBorderVisible = true;
}
