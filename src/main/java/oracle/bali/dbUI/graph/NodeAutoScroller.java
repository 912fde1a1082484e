/*
 * One shared scroller drives at most one component at a time. schedule sets the target and
 * direction and starts a Swing timer that fires every 100 ms, on the event thread. Each tick moves
 * the grid's first on-screen row by one. Scrolling stops on its own once a tick leaves the canvas
 * origin where it was.
 */
package oracle.bali.dbUI.graph;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Timer;

import oracle.ewt.grid.Grid;

/**
 * Scrolls one NodeComponent's rows by a row at each tick of a timer, up or down, until the end
 * of the rows or until it is cancelled.
 */
class NodeAutoScroller implements ActionListener
{
  static NodeAutoScroller getAutoScroller()
  {
    return _sAUTO_SCROLLER;
  }

  // starts scrolling that component, or keeps on with it
  void schedule(NodeComponent component, boolean up)
  {
    // A call for a different component takes over the running timer; a second timer is never
    // started.
    _component = component;
    _up = up;
    if (!_timer.isRunning())
      _timer.start();
  }

  // stops the scrolling when that component is the one scrolling
  void cancel(NodeComponent component)
  {
    // A cancel from a component that isn't the current one does nothing.
    if (_component==component)
    {
      _timer.stop();
      _component = null;
    }
  }

  public void actionPerformed(ActionEvent event)
  {
    if (_component==null)
      return;
    Grid grid = _component.getSpreadTable().getGrid();
    int before = grid.getCanvasOrigin().y;
    grid.scrollRowsTo(grid.getRowPosition(grid.getFirstRowOnScreen()+(_up ? -1 : 1)));
    // An unchanged origin means an end was reached, for example scrolling up while row 0 is
    // already at the top.
    if (grid.getCanvasOrigin().y==before)
      cancel(_component);
  }

  private static final NodeAutoScroller _sAUTO_SCROLLER = new NodeAutoScroller();

  private final Timer _timer = new Timer(100, this);
  private NodeComponent _component;
  private boolean _up;
}
