// Stand-in for the outside package oracle.ewt.header: a column header, an item per column, in
// step with a grid's column widths and visible columns. Items are never moved or resized.
package oracle.ewt.header;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.grid.Grid;
import oracle.ewt.lwAWT.LWComponent;

public class Header extends LWComponent
{
  // gets the mouse clicks on an item
  public interface ItemInputHandler
  {
    public void itemClicked(MouseEvent event, Header header, int item);
  }

  // gets the key presses on the focused item
  public interface KeyHandler
  {
    public void keyPressed(KeyEvent event, Header header, int item);
  }

  public Header(OneDDataSource dataSource)
  {
    _dataSource = dataSource;
    enableEvents(AWTEvent.MOUSE_EVENT_MASK|AWTEvent.KEY_EVENT_MASK);
  }

  // the grid whose columns the items follow
  public void setGrid(Grid grid)
  {
    _grid = grid;
    repaint();
  }

  public void setCanMoveItems(boolean canMove)
  {
    _canMoveItems = canMove;
  }

  public void setCanResizeItems(boolean canResize)
  {
    _canResizeItems = canResize;
  }

  public void setFirstEdge(boolean firstEdge)
  {
    _firstEdge = firstEdge;
  }

  public void setItemInputHandler(ItemInputHandler handler)
  {
    _itemHandler = handler;
  }

  public void setHeaderKeyHandler(KeyHandler handler)
  {
    _keyHandler = handler;
  }

  // 1: disabled, 4: flat items
  protected int getPaintState()
  {
    return isEnabled() ? 0 : 1;
  }

  protected void paintComponent(Graphics g)
  {
    super.paintComponent(g);
    int state = getPaintState();
    for (int item=0; item<_dataSource.getItemCount(); item++)
    {
      if (_grid.isColumnVisible(item))
      {
        g.setColor((state&1)==0 ? Color.lightGray : Color.gray);
        g.fill3DRect(_grid.getColumnPosition(item), 0, _grid.getColumnWidth(item), getHeight(),
                     (state&4)==0);
      }
    }
  }

  // a click goes to the item handler and focuses that item
  protected void processMouseEvent(MouseEvent event)
  {
    int item = _getItemAt(event.getX());
    if (isEnabled() && item!=-1 && event.getID()==MouseEvent.MOUSE_CLICKED)
    {
      _focusItem = item;
      if (_itemHandler!=null)
        _itemHandler.itemClicked(event, this, item);
    }
    super.processMouseEvent(event);
  }

  // left and right move the focus to the next visible item; other keys go to the key handler
  protected void processKeyEvent(KeyEvent event)
  {
    if (isEnabled() && event.getID()==KeyEvent.KEY_PRESSED)
    {
      int code = event.getKeyCode();
      int step = code==KeyEvent.VK_LEFT ? -1 : code==KeyEvent.VK_RIGHT ? 1 : 0;
      int item = _focusItem+step;
      while (step!=0 && item>=0 && item<_dataSource.getItemCount())
      {
        if (_grid.isColumnVisible(item))
        {
          _focusItem = item;
          break;
        }
        item += step;
      }
      if (step==0 && _keyHandler!=null && _grid.isColumnVisible(_focusItem))
        _keyHandler.keyPressed(event, this, _focusItem);
    }
    super.processKeyEvent(event);
  }

  private int _getItemAt(int x)
  {
    for (int item=0; item<_dataSource.getItemCount(); item++)
    {
      int position = _grid.getColumnPosition(item);
      if (_grid.isColumnVisible(item) && x>=position && x<position+_grid.getColumnWidth(item))
        return item;
    }
    return -1;
  }

  private final OneDDataSource _dataSource;
  private Grid _grid;
  private ItemInputHandler _itemHandler;
  private KeyHandler _keyHandler;
  private int _focusItem;
  private boolean _canMoveItems = true;
  private boolean _canResizeItems = true;
  private boolean _firstEdge = true;
}
