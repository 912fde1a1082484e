/*
 * Shows one node's ports as rows of a spreadtable: a hidden column holds each row's Port object,
 * and the visible columns show the targetable, key, name, data type and sourceable indicators. The
 * constructor wires one shared Listener into the grid's row selection, focus and scroll events,
 * the scroll box's vertical adjustments and the graph's property changes. These events become
 * property-change notifications (port location, selection count, expansion) and action events for
 * single and double clicks. Create mode gives the data source a null node and stores expansion
 * requests in a cache, which is replayed when create mode ends. Drop-target highlighting and
 * custom port appearances are decided per cell by the grid's appearance manager, and hovering an
 * edge row during a drop drives the shared auto scroller.
 */
package oracle.bali.dbUI.graph;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.Collator;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import oracle.bali.dbUI.graph.scrolling.ScrollArea;
import oracle.bali.dbUI.laf.DBUILookAndFeel;
import oracle.bali.share.event.ListenerManager;
import oracle.bali.share.sort.BooleanComparator;
import oracle.bali.share.sort.Comparator;
import oracle.bali.share.sort.StringComparator;
import oracle.ewt.LookAndFeel;
import oracle.ewt.access.AccessibleComponentImpl;
import oracle.ewt.dataSource.ArrayOneDDataSource;
import oracle.ewt.dataSource.OneDDataSource;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.graphics.Appearance;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.grid.AbstractAppearanceManager;
import oracle.ewt.grid.AccessibleGrid;
import oracle.ewt.grid.AppearanceManager;
import oracle.ewt.grid.Cell;
import oracle.ewt.grid.CellInputHandler;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.GridEvent;
import oracle.ewt.grid.GridRowSelectAdapter;
import oracle.ewt.grid.GridScrollListener;
import oracle.ewt.grid.NullInputHandler;
import oracle.ewt.grid.ProxyInputHandler;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.AbstractCellHandler;
import oracle.ewt.grid.hGrid.HCellHandler;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.AccessibleHeader;
import oracle.ewt.header.Header;
import oracle.ewt.lwAWT.LWComponent;
import oracle.ewt.painter.BorderPainter;
import oracle.ewt.painter.FixedAlignmentPainter;
import oracle.ewt.painter.FixedImagePainter;
import oracle.ewt.painter.ImagePainter;
import oracle.ewt.painter.NullPainter;
import oracle.ewt.painter.PaintContext;
import oracle.ewt.painter.Painter;
import oracle.ewt.plaf.GridUI;
import oracle.ewt.table.SpreadTable;
import oracle.ewt.util.ImmInsets;

/**
 * Lightweight component holding a single ScrollArea in its centre. Row data is not kept in a
 * field: it is read back from the grid's data source, the NodeDataSource built in the constructor,
 * on each call.
 */
public class NodeComponent extends LWComponent
{
  /**
   * Fired by locationChanged with old value false and new value true. Because the two values
   * differ, PropertyChangeSupport delivers it every time, and listeners should re-query
   * getPortLocation when it arrives.
   */
  public static final String PROPERTY_PORT_LOCATION = "portLocation";
  /**
   * Fired with the port as the new value when its row is selected, and as the old value when it is
   * deselected. The other value is null.
   */
  public static final String PROPERTY_PORT_SELECTION_COUNT = "portSelectionCount";
  /**
   * Fired by __fireExpansionChanged with the node as the new value on expansion and as the old
   * value on collapse.
   */
  public static final String PROPERTY_NODE_EXPANDED = "nodeExpanded";
  public static final String PROPERTY_SORTED_COLUMN = "sortedColumn";
  /**
   * Action commands fired from _Grid.processMouseEvent. The event source is the clicked Port, not
   * this component.
   */
  public static final String COMMAND_PORT_DOUBLE_CLICK = "NodeComponent.portDoubleClick";
  public static final String COMMAND_PORT_SINGLE_CLICK = "NodeComponent.portSingleClick";
  /**
   * Grid column indices. Column 0 is the hidden column holding each row's Port, so the visible
   * columns start at 1, and DEFAULT_COLUMN_COUNT includes the hidden column.
   */
  public static final int COLUMN_TARGETABLE =  1;
  public static final int COLUMN_KEY =  2;
  public static final int COLUMN_NAME =  3;
  public static final int COLUMN_DATATYPE =  4;
  public static final int COLUMN_SOURCEABLE =  5;
  public static final int DEFAULT_COLUMN_COUNT = 6;

  /**
   * Class-wide images shared by every instance and loaded when the class initializes. The
   * data-type and expand/collapse images are assigned in the static block at the end of the class.
   */
  private static Image _sIMAGE_KEY =
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/key.gif");
  private static Image _sIMAGE_SOURCEABLE =
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/port_sourceable.gif");
  private static Image _sIMAGE_TARGETABLE =
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/port_targetable.gif");
  private static Image _sIMAGE_SOURCED =
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/port_sourced.gif");
  private static Image _sIMAGE_TARGETED =
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/port_targeted.gif");
  private static Image _sIMAGE_NUMBER;
  private static Image _sIMAGE_DATE;
  private static Image _sIMAGE_STRING;
  private static Image _sIMAGE_NODE_SOURCEABLE = 
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/group_source.gif");
  private static Image _sIMAGE_NODE_TARGETABLE = 
    ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/group_target.gif");
  private static Image _sIMAGE_NODE_SOURCED;
  private static Image _sIMAGE_NODE_TARGETED;
  private static Image _sIMAGE_EXPANDED;
  private static Image _sIMAGE_COLLAPSED;  
  /**
   * Resource bundle base name. AHeader uses it for localized column names and descriptions, and
   * AGrid uses it for per-row message patterns.
   */
  private static final String _GRAPH_BUNDLE = "oracle.bali.dbUI.resource.GraphBundle";
  private static final String _KEY_KEY = "NODECOMPONENT.KEY";
  private static final String _KEY_TARGETABLE = "NODECOMPONENT.TARGETABLE";
  private static final String _KEY_SOURCEABLE = "NODECOMPONENT.SOURCEABLE";
  private static final String _KEY_DATATYPE = "NODECOMPONENT.DATATYPE";
  private static final String _KEY_COLUMN_NAME = "NODECOMPONENT.COLUMN_NAME";
  private static final String _KEY_KEY_DESC = "NODECOMPONENT.KEY_DESC";
  private static final String _KEY_TARGETABLE_DESC = "NODECOMPONENT.TARGETABLE_DESC";
  private static final String _KEY_SOURCEABLE_DESC = "NODECOMPONENT.SOURCEABLE_DESC";
  private static final String _KEY_DATATYPE_DESC= "NODECOMPONENT.DATATYPE_DESC";
  private static final String _KEY_COLUMN_NAME_DESC = "NODECOMPONENT.COLUMN_NAME_DESC";
  /**
   * Keys for the row-description pattern that AGrid._getKey picks from the row's sourceable flag
   * and whether its key column holds data.
   */
  private static final String _KEY_S_P = "NODECOMPONENT.S_P";
  private static final String _KEY_S = "NODECOMPONENT.S";
  private static final String _KEY_P = "NODECOMPONENT.P";
  private static final String _KEY_NONE = "NODECOMPONENT.NONE";
  /**
   * Starting width of the name column, before _recalculateNameColumn resizes it.
   */
  private static final int _DEFAULT_NAME_WIDTH = 150;
  /**
   * Width of each image column. _recalculateNameColumn subtracts it and _Grid.getPreferredSize
   * adds it once per visible image column.
   */
  private static final int _IMAGE_WIDTH = 18;
  /**
   * Index of the hidden column whose cells hold each row's Port object.
   */
  static final int _HIDDEN_COLUMN = 0;

  /**
   * Created on the first addPropertyChangeListener. Until then __firePropertyChanged does nothing.
   */
  private PropertyChangeSupport _propertySupport;
  private SpreadTable _spreadTable;
  private ScrollArea _scrollBox;
  private Node _node;
  /**
   * Saved by focusLost and used by focusGained to put focus back on the same cell.
   */
  private Cell _focusCell;
  private Listener _listener;
  private PortAppearanceProvider _portAppearanceProvider;
  /**
   * Row currently painted with the drop appearance. setDropTargetPort only ever stores a
   * targetable port here.
   */
  private Port _targetPort;
  private Graph _graph;
  private SortInputHandler _sorter;
  private ListenerManager _actionListeners;
  private boolean _createMode = false;
  /**
   * Boolean expansion state per Node, recorded while in create mode. It is null outside create
   * mode; when create mode ends it is replayed into the data source and then discarded.
   */
  private Hashtable _expansionCache;

  public NodeComponent()
  {
    this(null);
  }

  public NodeComponent(Node node)
  {
    this(node, null);
  }

  /**
   * Order matters here. The spreadtable and grid must exist before AM is built, because AM reads
   * the grid's UI default appearance. setNode and setGraph come after the grid is configured
   * because both call __updateUI, which reads the grid's data source and installs the name-column
   * painter.
   */
  public NodeComponent(Node node, Graph graph)
  {
    // listener for selection, focus, scroll and graph property changes
    _listener = new Listener(this);

    // the look and feel supplies the grid's background painter
    DBUILookAndFeel lookAndFeel = DBUILookAndFeel.getLookAndFeel();

    // create a data source 
    NodeDataSource nodeSource = new NodeDataSource(this);
    // Column-header data source sized for all six columns, including the hidden one.
    ArrayOneDDataSource colSource = new ArrayOneDDataSource(DEFAULT_COLUMN_COUNT);

    _spreadTable = new _Table(this, nodeSource, colSource, null);
    _spreadTable.setColumnHeaderHeight(10);
    Header colHeader = _spreadTable.getColumnHeader();
    colHeader.setCanMoveItems(false);
    colHeader.setCanResizeItems(false);

    // One sort handler serves both header key presses and header item clicks. It is also the
    // source for getSortedColumn and isSortAscending.
    _sorter = new SortInputHandler(nodeSource);
    colHeader.setHeaderKeyHandler(_sorter);
    colHeader.setItemInputHandler(_sorter);

    // configure the grid
    Grid grid = _spreadTable.getGrid();
    // Cell appearances, including the drop-target highlight and any PortAppearanceProvider
    // override, are decided per cell by AM.
    grid.setAppearanceManager(new AM(this));
    grid.setVerticalSeparatorsVisible(false);
    grid.setGridSelection(new SingleRowSelection());
    // Row selections and deselections reach __firePortSelection through the shared Listener.
    grid.addRowSelectListener(_listener);

    // set the background painter
    grid.setFill(lookAndFeel.getBackgroundPainter(this));

    // turn off the grid's auto scrolling; invoked reflectively so that
    // a Grid without this method is tolerated.
    try {
      // Any exception is ignored, including NoSuchMethodException and failures during the invoke,
      // so the grid simply keeps its default scrolling behaviour.
      Class[] args = new Class[]{Boolean.TYPE};
      Grid.class.getMethod("setAutoScrollingEnabled", args).
        invoke(grid, new Object[]{Boolean.FALSE});
    } catch (Exception e) {
    }

    // set some custom behavior
    grid.setDefaultInputHandler(new Handler(this, null));
    // The default handler only adds popup-menu handling; the name column gets its own Handler in
    // __updateUI.
    grid.setToolTipValue(new NodeToolTipClient());

    // make the hidden column as short as possible
    _spreadTable.setColumnVisible(_HIDDEN_COLUMN, false);

    // don't paint a spreadtable border
    _spreadTable.setBorderPainter(null);

    // set the column widths and center the image columns
    FixedAlignmentPainter centeredPainter =
      new FixedAlignmentPainter(new ImagePainter(PaintContext.IMAGE_KEY, 0));
    // Each image column gets a fixed 18-pixel width and the shared centred image painter. The name
    // column starts at 150 and is resized by _recalculateNameColumn whenever the grid is reshaped
    // outside create mode.
    _spreadTable.setColumnWidth(COLUMN_TARGETABLE, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_TARGETABLE, centeredPainter);
    _spreadTable.setColumnWidth(COLUMN_KEY, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_KEY, centeredPainter);
    _spreadTable.setColumnWidth(COLUMN_NAME, _DEFAULT_NAME_WIDTH);

    _spreadTable.setColumnWidth(COLUMN_DATATYPE, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_DATATYPE, centeredPainter);
    _spreadTable.setColumnWidth(COLUMN_SOURCEABLE, _IMAGE_WIDTH);
    grid.setColumnPainter(COLUMN_SOURCEABLE, centeredPainter);
    // for receiving focus events initiated via tab
    grid.addFocusListener(_listener);

    // for receiving scroll events
    grid.addScrollListener(_listener);

    // make the scrollbox so we can place a scrollbar
    _scrollBox = new ScrollArea(_spreadTable);
    // Moving the scrollbar shifts the port rows on screen, so the Listener reports it as a
    // port-location change.
    _scrollBox.addVAdjustmentListener(_listener);

    // i control the child layout here
    setLayout(new BorderLayout());
    // The scroll box is the only child; BorderLayout.CENTER makes it fill this component.
    add(BorderLayout.CENTER, _scrollBox);

    // The node is set before the graph. Both setters call __updateUI, and
    // updateUI(NodeComponent.class) then applies the look and feel through the overridden
    // updateUI(Class).
    setNode(node);
    setGraph(graph);
    updateUI(NodeComponent.class);

    // in case the laf provides some border-painter, we don't need any
    getSpreadTable().setBorderPainter(null);
    getSpreadTable().getGrid().setBorderPainter(null);
    getSpreadTable().getGrid().setOverlayBorderVisible(false);
    getSpreadTable().getColumnHeader().setFirstEdge(false);
    getSpreadTable().getColumnHeader().setBorderPainter(null);
  }

  /**
   * Entering create mode gives the data source a null node. Leaving it reattaches the current
   * node, replays the cached expansion states, and refreshes layout, name-column handlers and port
   * locations. Passing the current mode does nothing.
   */
  public void setCreateMode(boolean createMode)
  {
    if (_createMode!=createMode)
    {
      _createMode=createMode;
      NodeDataSource source = _getDataSource();
      if (createMode)
      {
        source.setNode(null);
      }
      else
      {
        // The node is reattached before the cache is replayed, so each setNodeExpanded call
        // applies to the restored node's rows.
        source.setNode(getNode());

        // If some nodes have been expanded while in create mode, we are now
        // going to restore those expansion settings.
        if (_expansionCache!=null)
        {
          Enumeration e = _expansionCache.keys();
          if (e!=null)
          {
            while (e.hasMoreElements())
            {
              Node node = (Node)e.nextElement();
              Object expanded = _expansionCache.get(node);
              // Nodes cached with false are explicitly collapsed here, not skipped, so collapses
              // requested during create mode also take effect.
              source.setNodeExpanded(node, Boolean.TRUE.equals(expanded));
            }
          }
          _expansionCache.clear();
        }
        // Dropping the cache means the next create-mode session starts empty. In it,
        // isNodeExpanded reports any node not yet set as collapsed.
        _expansionCache=null;
        __invalidate();
        __updateUI();
        // Rows were rebuilt, so listeners are told that port locations may have moved.
        locationChanged();
      }
    }
  }

  public boolean isCreateMode()
  {
    return _createMode;
  }

  public Node getNode()
  {
    return _node;
  }

  /**
   * In create mode only the field changes: the data source keeps its null node until
   * setCreateMode(false) hands it this node. Passing the node already set does nothing.
   */
  public void setNode(Node node)
  {
    if (node!=_node)
    {
      _node = node;
      if (!isCreateMode()) 
      {
        _getDataSource().setNode(_node);
        __updateUI();
      }
    }
  }

  public Graph getGraph()
  {
    return _graph;
  }

  /**
   * Moves the shared Listener from the old graph to the new one, so only the current graph's
   * edgeCount changes trigger repaints. Null is accepted on either side.
   */
  public void setGraph(Graph graph)
  {
    Graph oldGraph=_graph;
    if (graph!=oldGraph)
    {
      if (oldGraph!=null)
        oldGraph.removePropertyChangeListener(_listener);
      _graph=graph;
      if (_graph!=null)
        _graph.addPropertyChangeListener(_listener);
      __updateUI();
    }
  }

  /**
   * Clears the current target before repainting the old row, so AM paints that row with the normal
   * appearance. The new row becomes the target and is repainted only if its port is targetable. A
   * non-targetable port still drives the auto scroller through its row index, and null cancels
   * scrolling for this component.
   */
  public void setDropTargetPort(Port port)
  {
    if (_targetPort!=port)
    {
      Port oldPort;
      Grid grid = _getGrid();

      oldPort = _targetPort;
      _targetPort = null;                  // force a repaint first

      if (oldPort!=null)
        grid.paintRow(getPortIndex(oldPort));
      if (port!=null)
      {
        int rowIndex = getPortIndex(port);
        if (port.isTargetable())
        {
          _targetPort = port;
          if (_targetPort!=null)
          {
            grid.paintRow(rowIndex);
          }
        }
        _checkScroller(rowIndex);
      }
      else
      {
        // There is no drop port, maybe we need to stop the scroller
        NodeAutoScroller.getAutoScroller().cancel(this);
      }
    }
    else if (_targetPort!=null)
    {
      // Here the user just mouse over the same port during the drop
      // operation. We want to call check the scroller again.
      _checkScroller(getPortIndex(_targetPort));
    }
  }

   public Port getDropTargetPort()
   {
     return _targetPort;
   }

  /**
   * The support object is created lazily here, so a component that never gets a listener never
   * allocates one.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport==null)
    {
      _propertySupport = new PropertyChangeSupport(this);
    }

    _propertySupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
    if (_propertySupport!=null)
    {
      _propertySupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * Listeners receive the ACTION_PERFORMED events that __fireActionEvent builds and that
   * processEventImpl routes to processActionEvent.
   */
  public void addActionListener(ActionListener listener)
  {
    if (_actionListeners==null)
    {
      _actionListeners = new ListenerManager();
    }
    _actionListeners.addListener(listener);
  }

  public void removeActionListener(ActionListener listener)
  {
    if (_actionListeners!=null)
    {
      _actionListeners.removeListener(listener);
    }
  }

  /**
   * Returns the vertical centre of the port's row in this component's coordinates, clamped to
   * 0..height, or -1 when neither the port nor any collapsed ancestor has a row. Example: row
   * position 40, grid offset 10, canvas origin y -20 and row height 16 give 40+10-20=30, then
   * 30+8=38 if the component is taller than that. The port is expected to be non-null, since the
   * fallback reads port.getParent().
   */
  public int getPortLocation(Port port)
  {
    int index = _getPortIndex(port);
    // If the port isn't visible, try to find the most descendent
    // node of the port that is visible and use that row instead.
    if (index==-1)
    {
      Node parent = port.getParent();
  
      // Walks ancestors up to, but not including, the displayed node. The nearest collapsed
      // ancestor that has a row supplies the location instead of the port.
      while (parent!=getNode() && parent!=null)
      {
        if (!isNodeExpanded(parent))
        {
          index = _getPortIndex(parent);
          if (index!=-1)
          {
            break;
          }
        }
        parent = parent.getParent();
      }
 
      if (index==-1)
      {
        return -1;
      }
    }

    Grid internalGrid = _getGrid();
    int position = internalGrid.getRowPosition(index)+_getGridOffset();
    Point scroll = internalGrid.getCanvasOrigin();
    Dimension size = getSize();

    position+=scroll.y;

    // Positions above the top clamp to 0, and positions at or below the bottom clamp to the
    // height, so off-screen ports report the component's edge. Only rows starting inside the
    // component get the half-row adjustment.
    if (position<0)
    {
      position=0;
    }
    else if (size.height<0)
    {
      position=0;
    }
    else if (position>=size.height)
    {
      position=size.height;
    }
    else
    {
      position+=internalGrid.getRowHeight(index)/2;
      if (position>size.height)
        position=size.height;
    }
    return position;
  }

  /**
   * y is in this component's coordinates, and points above the grid's offset, such as the column
   * header, return null. The remaining steps invert the mapping in getPortLocation by subtracting
   * the offset and the canvas origin before asking the grid for the row.
   */
  public Port getPortAt(int y)
  {
    Grid grid = _getGrid();
    int offset = _getGridOffset();
    if (y<offset)
      return null;
    offset+=grid.getCanvasOrigin().y;
    return getPort(grid.getRowAt(y-offset));
  }

  // return the attribute for the specified row
  public Port getPort(int index)
  {
    // The Port object of each row is held in the hidden column.
    TwoDDataSource source = _getGrid().getDataSource();
    // Indices outside 0..rowCount-1, including the -1 that the grid may report for an empty area,
    // return null instead of failing.
    if (index<0 || index>=source.getRowCount())
      return null;
    return (Port)source.getData(_HIDDEN_COLUMN, index);
  }

  // return the row index for the specified attribute
  public int getPortIndex(Port port)
  {
    if (port==null)
      return -1;
    return _getPortIndex(port);
  }

  public SpreadTable getSpreadTable()
  {
    return _spreadTable;
  }

  public PortAppearanceProvider getPortAppearanceProvider()
  {
    return _portAppearanceProvider;
  }

  /**
   * Repaints only when the provider actually changes, because AM consults the provider on every
   * cell paint.
   */
  public void setPortAppearanceProvider(PortAppearanceProvider paProvider)
  {
    if (_portAppearanceProvider!=paProvider)
    {
      _portAppearanceProvider = paProvider;
      repaint();
    }
  }

  public int getSelectedPortCount()
  {
    int[] rows = _getGrid().getGridSelection().getSelectedRows();
    // A null array from the selection model counts as nothing selected.
    return rows==null ? 0 : rows.length;
  }

  public Port getSelectedPort(int index)
  {
    int[] rows = _getGrid().getGridSelection().getSelectedRows();
    int count = rows==null ? 0 : rows.length;
    if (index<0 || index>=count)
      return null;
    return getPort(rows[index]);
  }

  /**
   * Returns null rather than an empty array when no row is selected.
   */
  public Port[] getSelectedPorts()
  {
    int[] rows = _getGrid().getGridSelection().getSelectedRows();
    int count = rows==null ? 0 : rows.length;
    Port[] result = null;

    if (count!=0)
    {
      result = new Port[count];
      for (int i=0; i<count; ++i)
      {
        result[i] = getPort(rows[i]);
      }
    }

    return result;
  }

  /**
   * A port without a row, including a null port, reports false.
   */
  public boolean isPortSelected(Port port)
  {
    int index = getPortIndex(port);
    return index==-1 ? false : _getGrid().getGridSelection().isRowSelected(index);
  }

  /**
   * Ports without a row are ignored silently.
   */
  public void setPortSelected(Port port, boolean selected)
  {
    int index = getPortIndex(port);
    if (index==-1)
      return;
    _getGrid().getGridSelection().setRowSelected(index, selected);
  }

  /**
   * Outside create mode the data source answers. A null node always reports collapsed.
   */
  public boolean isNodeExpanded(Node node)
  {
    if (node==null)
      return false;

    // In create mode, a node reports the state cached for it, and collapsed without one.
    if (isCreateMode())
    {
      if (_expansionCache==null)
      {
        return false;
      }
      Object expanded = _expansionCache.get(node);
      // A node without a remembered expansion state is reported as collapsed.
      return Boolean.TRUE.equals(expanded);
    }
    else
    {
      return _getDataSource().isNodeExpanded(node);
    }
  }

  /**
   * In create mode only the cache is updated and nothing is redrawn; the value is applied when
   * create mode ends. A null node is ignored.
   */
  public void setNodeExpanded(Node node, boolean expand)
  {
    if (node==null)
      return;
    
    if (isCreateMode())
    {
      if (_expansionCache==null)
        _expansionCache = new Hashtable();
      _expansionCache.put(node, new Boolean(expand));
    }
    else
    {
      _getDataSource().setNodeExpanded(node, expand);
    }
  }

  public int getSortedColumn()
  {
    return _sorter.getLastColumn();
  }

  public boolean isSortAscending()
  {
    // The sorter keeps each column's next direction, the reverse of its last sort. A result of -1
    // from the sorter means no column is sorted, which is reported as not ascending.
    int sorted = getSortedColumn();
    return sorted==-1 ? false : !_sorter.getColumnAscending(sorted);
  }

  public void setSortedColumn(int column, boolean ascending)
  {
    // Delegates to the header's sort handler, which also records the column that getSortedColumn
    // reports.
    _sorter.sort(column, ascending);
  }

  public Dimension getMaximumSize()
  {
    // Pinning the maximum to the preferred size keeps layouts from stretching the node beyond its
    // content.
    return getPreferredSize(); 
  }

  public void requestFocus()
  {
    // Focus goes to the grid. Its focus listener then calls focusGained, which restores the saved
    // cell or falls back to row 0.
    _getGrid().requestFocus();
  }
  
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    // The children follow isEnabled() rather than the argument, so they match the state the
    // component actually ended in.
    boolean finalEnabled = isEnabled();
    _scrollBox.setEnabled(finalEnabled);
    _spreadTable.setEnabled(finalEnabled);
  }

  protected void processEventImpl(AWTEvent evt)
  {
    // Action events fired by this component are diverted to the action listeners; every other
    // event continues through the superclass.
    if (evt instanceof ActionEvent)
    {
      processActionEvent((ActionEvent)evt);
    }
    else
    {
      super.processEventImpl(evt);
    }
  }

  /**
   * Only ACTION_PERFORMED events are dispatched. Nothing happens when no listener manager has been
   * created or it returns no enumeration.
   */
  protected void processActionEvent(ActionEvent evt)
  {
    int id = evt.getID();
    Enumeration listeners;

    if (_actionListeners==null)
      return;
    
    listeners = _actionListeners.getListeners();
    if (listeners==null)
      return;

    switch (id)
    {
    case ActionEvent.ACTION_PERFORMED:
      for ( ; listeners.hasMoreElements(); )
      {
        ActionListener listener = (ActionListener)listeners.nextElement();
        listener.actionPerformed(evt);
      }
      break;
    }
  }

  /**
   * Only a request naming NodeComponent itself runs updateUI; a call naming any other class is
   * ignored here.
   */
  protected void updateUI(Class topUI)
  {
    if (topUI==NodeComponent.class)
    {
      updateUI();
    }
  }

  /**
   * Picks a value comparator for the column: the targetable, key and sourceable columns share
   * BooleanComparator, the name column uses a collator for the locale, and the data-type column
   * uses ClassComparator. Any other column, including the hidden one, leaves the inner comparator
   * null when it is wrapped in PortComparator.
   */
  static Comparator __getComparator(int column,
                                    boolean ascending,
                                    Locale locale)
  {
    Comparator comparator = null;
    // based on which column we are sorting on, we have to compare differently
    switch (column)
    {
      case COLUMN_TARGETABLE:
      case COLUMN_KEY:
      case COLUMN_SOURCEABLE:
        comparator = BooleanComparator.getComparator();
        break;
      case COLUMN_NAME:
        comparator = new StringComparator(Collator.getInstance(locale));
        break;
      case COLUMN_DATATYPE:
        comparator = new ClassComparator();
        break;
    }
    // now wrap this in a comparator that will compare the attributes returned
    // from attribute column comparison.
    return new PortComparator(comparator, column, ascending, locale);
  }

  void focusLost(FocusEvent e)
  {
    // save focus cell so we can restore it
    _focusCell = _getGrid().getFocusCell();
  }

  void focusGained(FocusEvent e)
  {
    // Without a saved focus cell within the rows, the first row is focused; with no rows, no focus
    // request is made.
    if (_focusCell == null || _focusCell.row>=_getGrid().getRowCount())
    {
      if (_getGrid().getRowCount()>0)
      {
        _getGrid().requestFocus(COLUMN_NAME, 0, e);
      }
    }
    else
    {
      _getGrid().requestFocus(_focusCell.column, _focusCell.row, e);
    }
  }

  void locationChanged()
  {
    // notify listeners that port locations may have moved
    __firePropertyChanged(PROPERTY_PORT_LOCATION, Boolean.FALSE, Boolean.TRUE);
  }

  // the port is currently already in the model
  void __firePortSelection(int index, boolean state)
  {
    Port port = getPort(index);
    // An index with no Port fires nothing.
    if (port!=null)
    {
      Port oldPort = null;
      Port newPort = null;
      if (state)
        newPort = port;
      else
        oldPort = port;
      __firePropertyChanged(PROPERTY_PORT_SELECTION_COUNT, oldPort, newPort);
    }
  }

  void __fireActionEvent(Object source, String command, int modifiers)
  {
    // The event goes through processEvent, and processEventImpl in this class hands ActionEvents
    // to the registered action listeners.
    ActionEvent evt = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, command, modifiers);
    processEvent(evt); 
  }

  /**
   * Must be called while the port still has a row, because its index is looked up first. If that
   * row is selected, it is deselected and a selection-count change is fired with the port as the
   * old value.
   */
  void __portRemoved(Port port)
  {
    int index = getPortIndex(port);
    if (index==-1)
      return;
    if (_getGrid().getGridSelection().isRowSelected(index))
    {
      _getGrid().getGridSelection().setRowSelected(index, false);
      __firePropertyChanged(PROPERTY_PORT_SELECTION_COUNT, port, null);
    }
  }

  void __fireExpansionChanged(Node node, boolean expanded)
  {
    // Expanding or collapsing changes the row count, so layout is invalidated before listeners
    // hear about it.
    __invalidate();
    Object oldValue = null;
    Object newValue = null;
    if (expanded)
      newValue = node;
    else 
      oldValue = node;
    __firePropertyChanged(PROPERTY_NODE_EXPANDED, oldValue, newValue);
  }

  void __firePropertyChanged(String name, Object oldValue, Object newValue)
  {
    if (_propertySupport!=null)
      _propertySupport.firePropertyChange(name, oldValue, newValue);
  }

  void __invalidate()
  {
    // Both this component and the scroll box are invalidated, so their preferred sizes are
    // recomputed from the new rows.
    invalidate();
    _scrollBox.invalidate();
  }

  NodeDataSource _getDataSource()
  {
    // The grid's data source is the NodeDataSource given to the table in the constructor, so this
    // cast holds.
    return (NodeDataSource)_getGrid().getDataSource();
  }
  
  /**
   * Installs a fresh HGridHandler as the name-column painter on every call, with the data source
   * deciding whether the rows are hierarchical. Repaints are frozen while the painter and handler
   * are swapped, and unfreezeRepaints runs in finally even if installation throws.
   */
  void __updateUI()
  {
    freezeRepaints();

    try
    {
      Grid grid = getSpreadTable().getGrid();

      if (_getDataSource().isHGrid())
      {
        // create an hgrid handler... 
        HGridHandler handler = new HGridHandler(this);
        handler.setExpandedPainter(new FixedImagePainter(_sIMAGE_EXPANDED));
        handler.setCollapsedPainter(new FixedImagePainter(_sIMAGE_COLLAPSED));
        handler.setIndentWidth(9);
        grid.setColumnPainter(COLUMN_NAME, handler);
        // In the hierarchical case the name column's Handler delegates unhandled input to the
        // HGridHandler; the flat case delegates to the null handler.
        grid.setColumnCellInputHandler(COLUMN_NAME, new Handler(this, handler));
      }
      else
      {
        // create a dummy handler
        HGridHandler handler = new HGridHandler(this);
        handler.setExpandedPainter(NullPainter.getPainter());
        handler.setCollapsedPainter(NullPainter.getPainter());
        handler.setIndentWidth(0);
        grid.setColumnPainter(COLUMN_NAME, handler);
        grid.setColumnCellInputHandler(COLUMN_NAME, new Handler(this, null));
      }

      __invalidate();
    }
    finally
    {
      unfreezeRepaints();
    }
  }

  private void _checkScroller(int index)
  {
    Grid grid = _getGrid();
    int firstRow = grid.getFirstRowOnScreen();
    // The last on-screen row is the first one plus the on-screen count minus one. Example: first
    // row 4 with 10 rows on screen gives 13, so row 4 schedules upward scrolling, row 13 downward
    // scrolling, and any other row cancels.
    int lastRow = firstRow + grid.getOnScreenRowCount() - 1;
    if (index==firstRow)
    {
      // If the focus is on the first row, try to start/continue
      // scrolling up
      NodeAutoScroller.getAutoScroller().schedule(this, true);
    }
    else if (index==lastRow)
    {
      // If the focus is on the last row, try to start/continue
      // scrolling down
      NodeAutoScroller.getAutoScroller().schedule(this, false);
    }
    else
    {
      // If the focus is not on the first/last row, stop the
      // scroller if it is currently alive
      NodeAutoScroller.getAutoScroller().cancel(this);
    }
  }

  /**
   * Sums the y locations from the grid up through its ancestors to this component, for example the
   * column-header height above the grid. The grid must be a descendant, because the loop only
   * stops on reaching this component.
   */
  private int _getGridOffset()
  {
    int result=0;
    Component c = _getGrid();
    while (c!=this)
    {
      result+=c.getLocation().y;
      c=c.getParent();
    }
    return result;
  }
  
  // get the grid component
  private Grid _getGrid()
  {
    return getSpreadTable().getGrid();
  }

  // return the row index of the attribute
  private int _getPortIndex(Port port)
  {
    if (port==null)
      return -1;
    return _getDataSource().getPortIndex(port);
  }

  /**
   * Finds the widest preferred name cell over all rows, adding the border painter's and the
   * appearance's left and right insets. Example: painter width 90, border insets 1+1 and
   * appearance insets 2+2 give 96. With no rows it returns 0.
   */
  private int _getNameColumnPrefSize()
  {
    int result=0;
    
    Grid grid = getSpreadTable().getGrid();
    Painter tableColumnPainter = grid.getColumnPainter(NodeComponent.COLUMN_NAME);
    AppearanceManager manager = grid.getAppearanceManager();
    for (int r=0; r<grid.getRowCount(); ++r)
    {
      int x=0;
      
      PaintContext cellContext = grid.getCellPaintContext(NodeComponent.COLUMN_NAME, r);
      Dimension cellSize =
        tableColumnPainter.getPreferredSize(cellContext);
      Appearance cellAppearance =
        manager.getCellPaintingAppearance(NodeComponent.COLUMN_NAME, r);
      BorderPainter bPainter = cellAppearance.getBorderPainter();
      if (bPainter!=null)
      {
        ImmInsets newInsets =
          bPainter.getInsets(cellContext);
        x+=newInsets.left+newInsets.right;
      }
      ImmInsets insets = cellAppearance.getInsets();
      x+=insets.left+insets.right;
      cellSize.width+=x;
      
      if (cellSize.width>result)
        result=cellSize.width;
    }
    return result;
  }

  /**
   * Subtracts 18 for each visible image column and, when the remainder is positive, sets the name
   * column to it. Example: width 200 with four image columns visible leaves 128, and the name
   * column becomes 128 whether its preferred size is 96 or 300. When the remainder is zero or
   * negative, the preferred width is kept.
   */
  private void _recalculateNameColumn(int width)
  {
    // Do not attempt to change the width when the given width is zero.
    if (width == 0)
      return;

    int prefSize = _getNameColumnPrefSize();

    Grid grid = getSpreadTable().getGrid();
    if (grid.isColumnVisible(NodeComponent.COLUMN_TARGETABLE))
      width-=_IMAGE_WIDTH;
    if (grid.isColumnVisible(NodeComponent.COLUMN_SOURCEABLE))
      width-=_IMAGE_WIDTH;
    if (grid.isColumnVisible(NodeComponent.COLUMN_KEY))
      width-=_IMAGE_WIDTH;
    if (grid.isColumnVisible(NodeComponent.COLUMN_DATATYPE))
      width-=_IMAGE_WIDTH;

    if (prefSize>width && width>0)
    {
      // If the name can't fit into the available space, then fill the entire
      // available width with the name column.
      prefSize = width;
    }
    else if (prefSize<width)
    {
      // If the name can fit within the window, have the name column adjust to
      // fill up the entire available width.
      prefSize = width;
    }

    getSpreadTable().setColumnWidth(NodeComponent.COLUMN_NAME, prefSize);
  }

  /**
   * Without a graph no menu appears. Otherwise the menu point is given in this component's
   * coordinates together with the row's port.
   */
  private void _showMenu(Grid grid, int column, int row, int x, int y)
  {
    Graph graph = getGraph();

    if (graph!=null)
    {
      Point point = _translatePoint(grid, column, row, x, y);
      graph.showMenuForPort(getPort(row), this, point.x, point.y);
    }
  }

  /**
   * Converts a point relative to a cell into this component's coordinates by adding the canvas
   * origin, the cell's column and row positions, and each ancestor's location up to this
   * component. Example: x 5 in a column at 40, with no horizontal scroll and the grid at x 0,
   * gives 45.
   */
  private Point _translatePoint(Grid grid, int column, int row, int x, int y)
  {
    Point scrollPos = grid.getCanvasOrigin();
    int deltaX = x;
    int deltaY = y;

    deltaX += scrollPos.x;
    deltaY += scrollPos.y;
    deltaX += grid.getColumnPosition(column);
    deltaY += grid.getRowPosition(row);

    Component parent = grid;

    while (parent!=this)
    {
      Point location = parent.getLocation();
      deltaX += location.x;
      deltaY += location.y;
      parent = parent.getParent();
    }

    return new Point(deltaX, deltaY);
  }
  
  /**
   * Because any event without BUTTON1_MASK counts as a trigger, right- and middle-button events
   * are treated as popup triggers on both press and release.
   */
  private static boolean _isPopupTrigger(MouseEvent event)
  {
    if (event.isPopupTrigger())
    {
      return true;
    }
    else
    {
      // any press without the first mouse button counts as a popup trigger
      return ((event.getModifiers()& InputEvent.BUTTON1_MASK)==0);
    }
  }

  protected Image getSourceableImage(Port port)
  {
    // Ports that are themselves Nodes get the group images; other ports get the single-port
    // images.
    return (port instanceof Node) ? _sIMAGE_NODE_SOURCEABLE : _sIMAGE_SOURCEABLE;
  }

  protected Image getTargetableImage(Port port)
  {
    return (port instanceof Node) ? _sIMAGE_NODE_TARGETABLE : _sIMAGE_TARGETABLE;
  }

  protected Image getSourcedImage(Port port)
  {
    return _sIMAGE_SOURCED;
  }

  protected Image getTargetedImage(Port port)
  {
    return _sIMAGE_TARGETED;
  }

  protected Image getKeyImage(Port port)
  {
    return _sIMAGE_KEY;
  }

  /**
   * Numeric wrappers and primitives, BigDecimal, BigInteger and Number itself map to the number
   * image. String, StringBuffer and char types map to the string image, and java.util.Date or any
   * subclass maps to the date image. Other types, including Number subclasses not listed, and a
   * null type return null.
   */
  protected Image getDataTypeImage(Port port, Class type)
  {
    if (type==null)
      return null;
    if (type==Byte.class       || type==byte.class       ||
        type==Double.class     || type==double.class     ||
        type==java.math.BigDecimal.class || type==java.math.BigInteger.class ||
        type==Float.class      || type==float.class      ||
        type==Integer.class    || type==int.class        ||
        type==Long.class       || type==long.class       ||
        type==Number.class     ||
        type==Short.class      || type==short.class)
    {
      return _sIMAGE_NUMBER;
    }
    else if (type==String.class       ||
             type==StringBuffer.class ||
             type==Character.class    ||
             type==char.class)
    {
      return _sIMAGE_STRING;
    }
    else if (java.util.Date.class.isAssignableFrom(type))
    {
      return _sIMAGE_DATE;
    }
    else
    {
      return null;
    }
  }

  /**
   * Cell input handler that adds popup-menu behaviour on top of a delegate. A null delegate is
   * replaced with the null handler, so the super calls always have a target.
   */
  private static class Handler extends ProxyInputHandler
  {
    public Handler(NodeComponent nodeComponent, CellInputHandler defaultHandler)
    {
     _nodeComponent = nodeComponent;
     if (defaultHandler==null)
       defaultHandler = NullInputHandler.getCellInputHandler();
     setDefaultCellInputHandler(defaultHandler);
    }

    /**
     * On a popup-trigger press, every other selected row is deselected and the pressed row is
     * selected and focused, so the menu applies to exactly that row. The event is consumed but
     * still passed on to the delegate.
     */
    public void mousePressed(MouseEvent event, Grid grid, int column, int row)
    {
      if (grid.isEnabled() && _isPopupTrigger(event))
      {
        int[] rows = grid.getGridSelection().getSelectedRows();
        int rowCount = rows==null ? 0 : rows.length;
        for (int index = 0; index<rowCount; ++index)
        {
          if (rows[index]!=row)
          {
            grid.getGridSelection().setRowSelected(rows[index], false);
          }
        }
        grid.getGridSelection().setRowSelected(row, true);
        grid.requestFocus(column, row, event);
        event.consume();
      }
      super.mousePressed(event, grid, column, row);
    }

    /**
     * The menu opens on release, at the release point translated into this component's
     * coordinates.
     */
    public void mouseReleased(MouseEvent event, Grid grid, int column, int row)
    {
      if (grid.isEnabled() && _isPopupTrigger(event))
      {
        _nodeComponent._showMenu(grid, column, row, event.getX(), event.getY());
        event.consume();
      }
      super.mouseReleased(event, grid, column, row);
    }

    /**
     * Shift+F10 opens the menu only if the delegate left the key unconsumed. The modifiers must
     * equal SHIFT_MASK exactly, so Ctrl+Shift+F10 does nothing. The anchor is mid-grid
     * horizontally and two thirds down the row: a 200-wide grid with 18-high rows gives 100, 12.
     */
    public void keyPressed(KeyEvent event, Grid grid, int column, int row)
    {
      super.keyPressed(event, grid, column, row);
      if (!event.isConsumed() && grid.isEnabled())
      {
        if (event.getKeyCode()==KeyEvent.VK_F10 &&
            event.getModifiers()==InputEvent.SHIFT_MASK)
        {
          _nodeComponent._showMenu(grid,
                                   column, row,
                                   grid.getSize().width/2,
                                   grid.getRowHeight(row)*2/3);
          event.consume();
        }
      }
    }

    private NodeComponent _nodeComponent;
  }

  /**
   * One instance per component receives grid, scroll-box and graph events and forwards each to the
   * owning component.
   */
  private static class Listener
    extends    GridRowSelectAdapter
    implements FocusListener, AdjustmentListener, PropertyChangeListener, GridScrollListener
  {
    public void rowSelected(GridEvent event)
    {
      _nodeComponent.__firePortSelection(event.getRow(), true);
    }

    public void rowDeselected(GridEvent event)
    {
      _nodeComponent.__firePortSelection(event.getRow(), false);
    }

    public void focusGained(FocusEvent event)
    {
      _nodeComponent.focusGained(event);
    }

    public void focusLost(FocusEvent event)
    {
      _nodeComponent.focusLost(event);
    }

    public void adjustmentValueChanged(AdjustmentEvent event)
    {
      _nodeComponent.locationChanged();
    }

    /**
     * In-progress scroll notifications are ignored; only a completed scroll reports moved ports.
     */
    public void columnScrolling(GridEvent event)
    {
    }

    public void columnScrolled(GridEvent event)
    {
      _nodeComponent.locationChanged();
    }

    public void rowScrolling(GridEvent event)
    {
    }

    public void rowScrolled(GridEvent event)
    {
      _nodeComponent.locationChanged();
    }

    public void propertyChange(PropertyChangeEvent event)
    {
      String propName = event.getPropertyName();
      // repaint when the graph reports a change in the edge count
      if ("edgeCount".equals(propName))
      {
        _nodeComponent.repaint();
      }
    }
    private Listener(NodeComponent nodeComponent)
    {
      _nodeComponent = nodeComponent;
    }

    private NodeComponent _nodeComponent;
  }

  /**
   * SpreadTable that builds the custom grid and header and attaches their accessibility objects.
   * Those objects reach the owning component through the nodeComponent field.
   */
  static class _Table extends SpreadTable
  {
    _Table(NodeComponent component, TwoDDataSource source,
                            OneDDataSource colheadSource,
                            OneDDataSource rowheadSource)
    {
      super(source, colheadSource, rowheadSource);
      nodeComponent = component;
    }

    protected Grid createGrid(TwoDDataSource dataSource)
    {
      Grid grid = new _Grid(this, dataSource);
      // the accessible context attaches itself to the grid
      new AGrid(this, grid);
      return grid;
    }

    protected Header createColumnHeader(OneDDataSource dataSource)
    {
      Header header = new Header(dataSource)
      {
        protected int getPaintState()
        {
          return super.getPaintState() | 4;
        }
      };
      // the accessible context attaches itself to the header
      new AHeader(this, header);
      return header;
    }

    private static class AHeader extends AccessibleHeader
    {
      public AHeader(_Table table, Header header)
      {
        super(header);
        _table = table;
      }

      /**
       * The five known columns get localized names from the graph bundle in the header's locale.
       * Any other column, including the hidden one, falls back to the superclass name.
       */
      public String getAccessibleName(int column)
      {
        String name = null;
        String key;

        switch (column)
        {
        case NodeComponent.COLUMN_TARGETABLE: key = _KEY_TARGETABLE; break;
        case NodeComponent.COLUMN_KEY:        key = _KEY_KEY; break;
        case NodeComponent.COLUMN_NAME:       key = _KEY_COLUMN_NAME; break;
        case NodeComponent.COLUMN_DATATYPE:   key = _KEY_DATATYPE; break;
        case NodeComponent.COLUMN_SOURCEABLE: key = _KEY_SOURCEABLE; break;
        default:                              key = null;
                                              name = super.getAccessibleName(column);
                                              break;
        }
        if (key!=null)
        {
          name =
            ResourceBundle.getBundle(_GRAPH_BUNDLE, getLocale()).getString(key);
        }
        return name;
      }

      /**
       * Same lookup as getAccessibleName, using the description keys and falling back to the
       * superclass description.
       */
      public String getAccessibleDescription(int column)
      {
        String description = null;
        String key = null;

        switch (column)
        {
        case NodeComponent.COLUMN_TARGETABLE: key =    _KEY_TARGETABLE_DESC; break; 
        case NodeComponent.COLUMN_KEY:        key =    _KEY_KEY_DESC; break;
        case NodeComponent.COLUMN_NAME:       key =    _KEY_COLUMN_NAME_DESC; break; 
        case NodeComponent.COLUMN_DATATYPE:   key =    _KEY_DATATYPE_DESC; break;
        case NodeComponent.COLUMN_SOURCEABLE: key =    _KEY_SOURCEABLE_DESC; break; 
        default:                              description = 
                                                super.getAccessibleDescription(column); 
                                              break;
        }
        if (key!=null)
          description = 
            ResourceBundle.getBundle(_GRAPH_BUNDLE,getLocale()).getString(key);

        return description;
      }
      private final _Table _table;
    }

    private static class AGrid extends AccessibleGrid
    {
      public AGrid(_Table table, Grid grid)
      {
        super(grid);
        _table = table;
      }

      /**
       * Builds a spoken row description. The bundle pattern is chosen by the port's sourceable
       * flag and whether the key column holds data, then formatted with the row name (unwrapped
       * from HDataObject in hierarchical rows) as {0} and the short type name as {1}. For
       * java.lang.String, toString gives "class java.lang.String", which is cut after the last dot
       * to "String".
       */
      protected String getAccessibleName(int column, int row, Object value)
      {
        ResourceBundle bundle = ResourceBundle.getBundle(_GRAPH_BUNDLE, getLocale());
        Port port = _table.nodeComponent.getPort(row);
        boolean sourceable = port.isSourceable();
        TwoDDataSource dataSource = getGrid().getDataSource();
        boolean key = dataSource.getData(COLUMN_KEY, row)!=null;
        Object name = dataSource.getData(COLUMN_NAME, row);
        String portClass;
        String display;

        if (name instanceof HDataObject)
          name = ((HDataObject)name).getData();

        Class type = port.getDataType();
        if (type==null)
        {
          portClass = " null ";
        }
        else
        {
          portClass = type.toString();
          // If there is a last dot, we will extract the last string off
          // and just use that rather than the fully qualified class name.
          int pos = portClass.lastIndexOf(".");
          if (pos!=-1)
            portClass = portClass.substring(pos+1);
        }

        display = bundle.getString(_getKey(sourceable, key));
        return (new MessageFormat(display)).format(new Object[]{name, portClass});
      }

      /**
       * Sourceable with a key gives S_P, sourceable alone gives S, key alone gives P, and neither
       * gives NONE.
       */
      private String _getKey(boolean sourceable, boolean key)
      {
        String keyValue = null;

        if (sourceable)
          keyValue = key ? _KEY_S_P : _KEY_S;
        else
          keyValue = key ? _KEY_P : _KEY_NONE;
        return keyValue;          
      }

      private final _Table _table;
    }

    private static class _Grid extends Grid
    {
      _Grid(_Table table, TwoDDataSource source)
      {
        super(source);
        _table = table;
      }

      protected void processFocusEvent(FocusEvent event)
      {
        // check here when the focus is gained...
        if (event.getID()==FocusEvent.FOCUS_GAINED &&
            getFocusCell()!=null &&
            getFocusCell().column!=-1 &&
            // If the currently focused cell is outside the bounds of the rows
            // then focus on the name column at row 0
            getFocusCell().row>=getRowCount())
        {
          super.requestFocus(NodeComponent.COLUMN_NAME, 0, null);
        }
        super.processFocusEvent(event);
      }

      // focus always goes to the name column
      public boolean requestFocus(int column, int row, AWTEvent evt)
      {
        return super.requestFocus(NodeComponent.COLUMN_NAME, row, evt);
      } 

      /**
       * Paints the focus highlight inset one pixel on each side, and only when highlighting is on,
       * the cell is on screen and the grid has focus. A cell at 20,36 sized 150x18 is painted at
       * 21,37 sized 148x16.
       */
      protected void paintFocusCell(PaintContext context, Graphics g)
      {
        Cell focusCell = getFocusCell();
        if (getDrawFocusCellHighlite() &&
            focusCell!=null &&
            isColumnOnScreen(focusCell.column) &&
            isRowOnScreen(focusCell.row) &&
            hasFocus())
        {
          int left    = getColumnPosition(focusCell.column) + 1;
          int top     = getRowPosition(focusCell.row) + 1;
          int width   = getColumnWidth(focusCell.column) - 2;
          int height  = getRowHeight(focusCell.row) - 2;
          PaintContext cellContext = getCellPaintContext(focusCell.column, focusCell.row);

          GridFocusPainter.getPainter().paint(cellContext, g, left, top, width, height);
        }
      }

      /**
       * Reads the inner height before the superclass applies the new bounds. Outside create mode,
       * it fires a location change when that earlier height was zero or differs from the new
       * height, then resizes the name column to the new inner width.
       */
      public void reshape(int x, int y, int width, int height)
      {
        int incomingHeight = getInnerHeight();
        super.reshape(x, y, width, height);
        if (!_table.nodeComponent.isCreateMode())
        {
          if (incomingHeight==0 || height!=incomingHeight)
          {
            // the port locations may have moved
            _table.nodeComponent.locationChanged();
          }
          _table.nodeComponent._recalculateNameColumn(_table.nodeComponent._getGrid().getInnerWidth());
        }
      }

      protected void processMouseEvent(MouseEvent event)
      {
        super.processMouseEvent(event);

        if (isEnabled() && event.getID()==MouseEvent.MOUSE_CLICKED &&
            !NodeComponent._isPopupTrigger(event))
        {
          // to determine what row was clicked on, we need to get the y
          // coordinate of the event, and use that plus the amount of scrolling
          // that has occurred. Otherwise, we cannot tell what row was actually
          // clicked on.
          Point convertPt = convertOuterToCanvas(event.getX(), event.getY());
          int row = getRowAt(convertPt.y);
  
          // only fire one of each kind of event, never two.  If it'a a single
          // click...by definition it can't also be a double click
          Port port = _table.nodeComponent.getPort(row);
          if (port!=null)
          {
            // Click counts of 2, 4, 6 and so on fire a double-click, while counts of 3, 5 and so
            // on fire nothing. A row index with no port also fires nothing.
            if (event.getClickCount()==1)
            {
              _table.nodeComponent.__fireActionEvent(port, COMMAND_PORT_SINGLE_CLICK, event.getModifiers());
            }
            else if (event.getClickCount()%2==0)
            {
              _table.nodeComponent.__fireActionEvent(port, COMMAND_PORT_DOUBLE_CLICK, event.getModifiers());
            }
          }
        }
      }
      
      /**
       * Height is the row count times the default row height, plus separators between rows in
       * hierarchical mode: 5 rows of 18 with 1-pixel separators give 90+4=94. Width is 18 per
       * visible image column plus the widest name cell.
       */
      public Dimension getPreferredSize()
      {
        int width = 0;
        int height = getRowCount()*getDefaultRowHeight();
        if (_table.nodeComponent._getDataSource().isHGrid() && getHorizontalSeparatorsVisible())
        {
          Dimension separatorDim = getHorizontalSeparatorPainter().
            getMinimumSize(getPaintContext());
          height+=(getRowCount()-1)*separatorDim.height;
        }
        if (isColumnVisible(NodeComponent.COLUMN_TARGETABLE))
          width+=_IMAGE_WIDTH;
        if (isColumnVisible(NodeComponent.COLUMN_SOURCEABLE))
          width+=_IMAGE_WIDTH;
        if (isColumnVisible(NodeComponent.COLUMN_KEY))
          width+=_IMAGE_WIDTH;
        if (isColumnVisible(NodeComponent.COLUMN_DATATYPE))
          width+=_IMAGE_WIDTH;
        width+=_table.nodeComponent._getNameColumnPrefSize();
        return new Dimension(width, height);
      }

      private final _Table _table;
    }

    final NodeComponent nodeComponent;
  }

  /**
   * Supplies cell appearances: the drop-target row gets a dark background with white text, and
   * other rows get the provider's appearance or the grid default. Non-name columns use copies with
   * empty insets, created on first use and reused afterwards.
   */
  private static class AM extends AbstractAppearanceManager
  {
    public AM(NodeComponent nodeComponent)
    {
      LWComponent grid = nodeComponent.getSpreadTable().getGrid();
      _nodeComponent = nodeComponent;
      _appearance = ((GridUI)grid.getUI()).getDefaultAppearance(grid);
      _dropAppearance = _appearance.copy();
      _dropAppearance.setBackground(grid.getUIDefaults().getColor(LookAndFeel.DARK_INTENSITY));
      _dropAppearance.setForeground(Color.white);
    }
    
     public Appearance getCellPaintingAppearance(int column, int row)
     {
       // Drop port always painted the same way.
       Port port = _nodeComponent.getPort(row);
       if (port==_nodeComponent.getDropTargetPort())
       {
         return _getDropAppearance(column);
       }
       else if (_nodeComponent.getPortAppearanceProvider()==null)
       {
         return _getAppearance(column);
       }
       else
       {
         // A provider result of null, or the default appearance itself, falls back to the
         // per-column default. A distinct appearance is used for every column of that row, image
         // columns included.
         Appearance app = _nodeComponent.getPortAppearanceProvider().getPortAppearance(port, _appearance);
         if (app==null || app==_appearance)
         {
           return _getAppearance(column);
         }
         return app;
       }
     }

     private Appearance _getAppearance(int column)
     {
       Appearance result = _appearance;
       if (column!=NodeComponent.COLUMN_NAME)
       {
         if (_imageAppearance==null)
         {
           _imageAppearance = _appearance.copy();
           _imageAppearance.setInsets(ImmInsets.getEmptyInsets());
         }
         result = _imageAppearance;
       }
       return result;
     }

     private Appearance _getDropAppearance(int column)
     {
        Appearance result = _dropAppearance;
        if (column!=NodeComponent.COLUMN_NAME)
        {
          if (_imageDropAppearance==null)
          {
            _imageDropAppearance = _dropAppearance.copy();
            _imageDropAppearance.setInsets(ImmInsets.getEmptyInsets());
          }
          result = _imageDropAppearance;
        }
        return result;
     }     

     private NodeComponent _nodeComponent;
    
     private Appearance _imageDropAppearance;
     private Appearance _dropAppearance;
     private Appearance _appearance;
     private Appearance _imageAppearance;
  }

  /**
   * Hierarchical name-cell painter whose only change is reporting that it does not use the
   * background.
   */
  private static class HGridHandler extends HCellHandler
  {
    private HGridHandler(NodeComponent nodeComponent)
    {
      _nodeComponent = nodeComponent;
    }

    protected boolean isBackgroundUsed()
    {
      return false;
    }

    private NodeComponent _nodeComponent;
  }

  // initialize the remaining images
  static
  {
    _sIMAGE_STRING = ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/data_string.gif");
    _sIMAGE_NUMBER = ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/data_number.gif");
    _sIMAGE_DATE = ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/data_date.gif");
    _sIMAGE_EXPANDED = ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/group_collapse.gif");
    _sIMAGE_COLLAPSED = ImageUtils.getImageResource(NodeComponent.class, "/oracle/bali/dbUI/graph/images/group_expand.gif");
  }
}
