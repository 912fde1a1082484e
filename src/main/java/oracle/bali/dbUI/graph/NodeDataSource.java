/*
 * Flattens a Node tree into a Vector of rows for the grid and rebuilds it whole on every change: a
 * new node, an expand or collapse, a new comparator, or an event from any node it shows. Each
 * rebuild drops its listeners, re-sorts every level, and registers again on each node it walks. So
 * it only listens to the top node and to the expanded nodes. getData turns a row and column into
 * the images the NodeComponent supplies.
 */
package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import oracle.bali.share.sort.Comparator;
import oracle.ewt.dataSource.TwoDDataSource;
import oracle.ewt.grid.SingleRowSelection;
import oracle.ewt.grid.hGrid.HDataObject;

/**
 * The rows of a NodeComponent: the node's ports in the sorted order, each expanded nested node
 * followed by its own ports, depth first. Column 0 holds the Port.
 */
class NodeDataSource implements TwoDDataSource, PropertyChangeListener
{
  NodeDataSource(NodeComponent component)
  {
    _component = component;
  }

  public int getRowCount()
  {
    return _rows.size();
  }

  public int getColumnCount()
  {
    return NodeComponent.DEFAULT_COLUMN_COUNT;
  }

  /**
   * The arguments come as column then row. An out-of-range row makes elementAt throw.
   */
  public Object getData(int column, int row)
  {
    Port port = (Port)_rows.elementAt(row);
    Graph graph = _component.getGraph();
    switch (column)
    {
      // The Graph's answer comes before the port's own flag. For example, HIRED, once targeted,
      // shows the targeted image rather than the targetable one, and the untargetable ID gets
      // null.
      case NodeComponent.COLUMN_TARGETABLE:
        if (graph!=null && graph.isTargeted(port))
          return _component.getTargetedImage(port);
        return port.isTargetable() ? _component.getTargetableImage(port) : null;
      case NodeComponent.COLUMN_KEY:
        return port.isKey() ? _component.getKeyImage(port) : null;
      case NodeComponent.COLUMN_NAME:
        // The name cell is an HDataObject only while some shown port is a Node, so a flat node
        // gives plain strings.
        return _hGrid ? new _Row(port) : port.getName();
      case NodeComponent.COLUMN_DATATYPE:
        return _component.getDataTypeImage(port, port.getDataType());
      case NodeComponent.COLUMN_SOURCEABLE:
        if (graph!=null && graph.isSourced(port))
          return _component.getSourcedImage(port);
        return port.isSourceable() ? _component.getSourceableImage(port) : null;
      default:
        // Column 0 and any other unlisted column give the Port itself, which NodeToolTipClient
        // reads.
        return port;
    }
  }

  // every nested node starts collapsed
  void setNode(Node node)
  {
    _node = node;
    // Expansion does not carry over from the previous node.
    _expanded.clear();
    _update();
  }

  // true when the node holds a Node among its ports
  boolean isHGrid()
  {
    return _hGrid;
  }

  boolean isNodeExpanded(Node node)
  {
    return _expanded.containsKey(node);
  }

  void setNodeExpanded(Node node, boolean expand)
  {
    // When the state already matches, nothing is rebuilt and no event is fired.
    if (isNodeExpanded(node)!=expand)
    {
      if (expand)
        _expanded.put(node, Boolean.TRUE);
      else
        _expanded.remove(node);
      _update();
      // The event fires after the rebuild, so listeners already see the new rows.
      _component.__fireExpansionChanged(node, expand);
    }
  }

  int getPortIndex(Port port)
  {
    // The result is -1 for a port that isn't shown, such as one inside a collapsed node.
    return _rows.indexOf(port);
  }

  // orders the ports of each node
  void setComparator(Comparator comparator)
  {
    _comparator = comparator;
    _update();
  }

  NodeComponent __getNodeComponent()
  {
    return _component;
  }

  // a shown node's ports changed; an old value that is a Port was removed
  public void propertyChange(PropertyChangeEvent event)
  {
    // The component hears of the removal before the rebuild, while the port still has its old row.
    if (event.getOldValue() instanceof Port)
      _component.__portRemoved((Port)event.getOldValue());
    _update();
  }

  /**
   * Rebuilds the rows and listens to the nodes they show. A selected port stays selected at its
   * new row, and is deselected when it has none.
   */
  private void _update()
  {
    // All old listeners are removed first. Otherwise nodes that are no longer shown would still
    // trigger rebuilds, and nodes still shown would be registered twice.
    for (int i=0; i<_listened.size(); i++)
      ((Node)_listened.elementAt(i)).removePropertyChangeListener(this);
    _listened.removeAllElements();
    Vector rows = new Vector();
    _hGrid = false;
    if (_node!=null)
      _addPorts(rows, _node);

    // Selection follows the port, not the row number. For example, CITY at row 4 moves to row 1
    // after sorting by name, so row 4 is deselected and row 1 selected.
    SingleRowSelection selection = _component.getSpreadTable().getGrid().getGridSelection();
    Port selected = _component.getSelectedPort(0);
    int oldRow = getPortIndex(selected);
    int newRow = rows.indexOf(selected);
    // The deselect must come before _rows is replaced, because oldRow is an index into the old
    // rows. If the port is gone, newRow is -1 and nothing is selected again.
    if (oldRow!=newRow)
      selection.setRowSelected(oldRow, false);
    _rows = rows;
    if (oldRow!=newRow && newRow!=-1)
      selection.setRowSelected(newRow, true);

    // The component's cached layout is dropped before revalidating, so the new row count takes
    // effect.
    _component.__invalidate();
    _component.revalidate();
    _component.repaint();
  }

  private void _addPorts(Vector rows, Node node)
  {
    node.addPropertyChangeListener(this);
    _listened.addElement(node);
    // The ports are copied so that sorting never reorders the node's own list.
    Port[] ports = new Port[node.getPortCount()];
    for (int i=0; i<ports.length; i++)
      ports[i] = node.getPort(i);
    if (_comparator!=null)
      Arrays.sort(ports, _comparator);
    for (int i=0; i<ports.length; i++)
    {
      rows.addElement(ports[i]);
      // Any Node among the shown ports, including inside expanded children, turns the grid
      // hierarchical.
      _hGrid |= ports[i] instanceof Node;
      // The recursion is depth first, so an expanded node's ports come right after its row.
      if (ports[i] instanceof Node && isNodeExpanded((Node)ports[i]))
        _addPorts(rows, (Node)ports[i]);
    }
  }

  // the name cell of a hierarchical grid
  private class _Row implements HDataObject
  {
    _Row(Port port)
    {
      _port = port;
    }

    public Object getData()
    {
      return _port.getName();
    }

    /**
     * Counts the parents between the port and the shown node: 0 for a top-level port, 1 for CITY
     * inside ADDR.
     */
    public int getDepth()
    {
      int depth = 0;
      for (Node parent=_port.getParent(); parent!=_node && parent!=null; parent=parent.getParent())
        depth++;
      return depth;
    }

    public boolean isExpandable()
    {
      return _port instanceof Node;
    }

    public boolean isExpanded()
    {
      return isExpandable() && isNodeExpanded((Node)_port);
    }

    // as NodeComponent.setNodeExpanded
    public void setExpanded(boolean expanded)
    {
      // The call goes through the component, not this class's own setNodeExpanded.
      _component.setNodeExpanded((Node)_port, expanded);
    }

    private final Port _port;
  }

  private final NodeComponent _component;
  /**
   * A node is expanded exactly when it is a key here; the stored value is never read.
   */
  private final Hashtable _expanded = new Hashtable();
  private final Vector _listened = new Vector();
  private Vector _rows = new Vector();
  private Node _node;
  private Comparator _comparator;
  private boolean _hGrid;
}
