/*
 * Drives NodeComponent through its public methods and through synthetic mouse and key events sent
 * to its grid and header, without a screen. Every test starts from setUp's EMP node, with ID, NAME
 * and HIRED and a nested ADDR holding CITY and ZIP. It also gets a TGraph that records menu
 * requests, and listeners that collect every property change and action. With no peers, layout is
 * run by hand. Expected numbers are built from the grid's default row height; the tests take the
 * header as 10 pixels and each of the four image columns as 18.
 */
package oracle.bali.dbUI.graph;

import static org.junit.Assert.*;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.DefaultKeyboardFocusManager;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import oracle.ewt.graphics.Appearance;
import oracle.ewt.grid.Grid;
import oracle.ewt.grid.hGrid.HDataObject;
import oracle.ewt.header.AccessibleHeader;
import oracle.ewt.header.Header;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * What NodeComponent does for its caller, driven as the caller drives it, headless.
 */
public class NodeComponentTest
{
  /**
   * The constructor adds the port to its parent, so the order of construction is the order of the
   * rows.
   */
  static class TPort implements Port
  {
    TPort(TNode parent, String name, Class type, boolean key, boolean source, boolean target)
    {
      this.parent = parent;
      this.name = name;
      this.type = type;
      this.key = key;
      this.source = source;
      this.target = target;
      if (parent!=null)
        parent.ports.add(this);
    }

    public Node getParent() { return parent; }
    public String getName() { return name; }
    public Class getDataType() { return type; }
    public boolean isKey() { return key; }
    public boolean isSourceable() { return source; }
    public boolean isTargetable() { return target; }

    final TNode parent;
    final String name;
    final Class type;
    final boolean key, source, target;
  }

  static class TNode extends TPort implements Node
  {
    TNode(TNode parent, String name)
    {
      // Test nodes have no data type and are sourceable and targetable.
      super(parent, name, null, false, true, true);
    }

    public int getPortCount() { return ports.size(); }
    public Port getPort(int i) { return (Port)ports.get(i); }
    public void addPropertyChangeListener(PropertyChangeListener l) { support.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { support.removePropertyChangeListener(l); }

    /**
     * The event has the removed port as its old value and null as its new value, which
     * NodeDataSource reads as a removal.
     */
    void remove(TPort port)
    {
      ports.remove(port);
      support.firePropertyChange("ports", port, null);
    }

    final Vector ports = new Vector();
    final PropertyChangeSupport support = new PropertyChangeSupport(this);
  }

  static class TGraph implements Graph
  {
    public void addPropertyChangeListener(PropertyChangeListener l) { support.addPropertyChangeListener(l); }
    public void removePropertyChangeListener(PropertyChangeListener l) { support.removePropertyChangeListener(l); }
    /**
     * Tests set sourced and targeted directly; they are matched by identity.
     */
    public boolean isSourced(Port port) { return port==sourced; }
    public boolean isTargeted(Port port) { return port==targeted; }

    /**
     * The menu request is recorded instead of shown, so tests can check the port, component and
     * point.
     */
    public void showMenuForPort(Port port, Component component, int x, int y)
    {
      menu = port;
      menuComponent = component;
      menuPoint = new Point(x, y);
    }

    final PropertyChangeSupport support = new PropertyChangeSupport(this);
    Port sourced, targeted, menu;
    Component menuComponent;
    Point menuPoint;
  }

  TNode node, addr;
  TPort id, name, hired, city, zip;
  TGraph graph = new TGraph();
  NodeComponent nc;
  Grid grid;
  List<PropertyChangeEvent> events = new ArrayList<PropertyChangeEvent>();
  List<ActionEvent> actions = new ArrayList<ActionEvent>();
  /**
   * The listener is kept in a field so sendsClickActions can remove the same instance.
   */
  ActionListener actionListener = e -> actions.add(e);

  // headless, no component holds the focus: key and focus events go straight to their source
  @BeforeClass
  public static void deliverEventsToSource()
  {
    // When the focus manager declines an event, Component.dispatchEvent processes it itself, so
    // synthetic key and focus events reach their source component.
    KeyboardFocusManager.setCurrentKeyboardFocusManager(new DefaultKeyboardFocusManager()
    {
      public boolean dispatchEvent(AWTEvent e)
      {
        return false;
      }
    });
  }

  @Before
  public void setUp()
  {
    node = new TNode(null, "EMP");
    id = new TPort(node, "ID", Integer.class, true, true, false);
    name = new TPort(node, "NAME", String.class, false, false, true);
    hired = new TPort(node, "HIRED", Date.class, false, true, true);
    addr = new TNode(node, "ADDR");
    city = new TPort(addr, "CITY", String.class, false, true, true);
    zip = new TPort(addr, "ZIP", Integer.class, false, true, true);
    nc = new NodeComponent(node, graph);
    grid = nc.getSpreadTable().getGrid();
    nc.addPropertyChangeListener(e -> events.add(e));
    nc.addActionListener(actionListener);
  }

  void layOut(int width, int height)
  {
    // The size is set before layout, because layout reads it.
    nc.setSize(width, height);
    layOut(nc);
  }

  static void layOut(Component c)
  {
    // doLayout lays out only one container, so this walks the whole tree.
    if (c instanceof Container)
    {
      ((Container)c).doLayout();
      for (Component child : ((Container)c).getComponents())
        layOut(child);
    }
  }

  // a mouse event on the middle of a row of the grid, at x
  MouseEvent at(int id, int row, int x, int modifiers, int clicks)
  {
    // The y is the row's top, plus the canvas origin (negative once scrolled), plus half the row.
    // For example, row 1 with 16-pixel rows, unscrolled, gives 16+0+8=24.
    int y = grid.getRowPosition(row)+grid.getCanvasOrigin().y+grid.getRowHeight(row)/2;
    return new MouseEvent(grid, id, 0, modifiers, x, y, clicks, false);
  }

  void mouse(int id, int row, int x, int modifiers, int clicks)
  {
    grid.dispatchEvent(at(id, row, x, modifiers, clicks));
  }

  void key(Component c, int modifiers, int code)
  {
    // A KEY_PRESSED event carries no character, so CHAR_UNDEFINED is used.
    c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED));
  }

  void click(int row)
  {
    // The press and release land at x 100, inside the name column; no MOUSE_CLICKED event is sent.
    mouse(MouseEvent.MOUSE_PRESSED, row, 100, InputEvent.BUTTON1_MASK, 1);
    mouse(MouseEvent.MOUSE_RELEASED, row, 100, InputEvent.BUTTON1_MASK, 1);
  }

  List<String> rows()
  {
    List<String> result = new ArrayList<String>();
    // Rows are read back through NodeComponent.getPort, which checks the order as the caller sees
    // it.
    for (int i=0; i<grid.getRowCount(); i++)
      result.add(nc.getPort(i).getName());
    return result;
  }

  /**
   * Returns the latest event with that name, or null if there is none.
   */
  PropertyChangeEvent last(String property)
  {
    PropertyChangeEvent result = null;
    for (PropertyChangeEvent e : events)
      if (e.getPropertyName().equals(property))
        result = e;
    return result;
  }

  Object data(int column, Port port)
  {
    // A port that isn't shown gives index -1, and the data source then throws.
    return grid.getDataSource().getData(column, nc.getPortIndex(port));
  }

  @Test
  public void showsNodeRowsImagesAndSize()
  {
    // ADDR starts collapsed, so only the top-level ports show, in node order.
    assertEquals(List.of("ID", "NAME", "HIRED", "ADDR"), rows());
    assertSame(name, data(0, name));
    // The name cell is an HDataObject because ADDR makes the grid hierarchical.
    assertEquals("NAME", ((HDataObject)data(NodeComponent.COLUMN_NAME, name)).getData());
    assertSame(nc.getKeyImage(id), data(NodeComponent.COLUMN_KEY, id));
    assertNull(data(NodeComponent.COLUMN_KEY, name));
    assertSame(nc.getTargetableImage(name), data(NodeComponent.COLUMN_TARGETABLE, name));
    // ID is not targetable, so its cell is empty.
    assertNull(data(NodeComponent.COLUMN_TARGETABLE, id));
    assertSame(nc.getSourceableImage(addr), data(NodeComponent.COLUMN_SOURCEABLE, addr));
    // A node gets a different sourceable image from a plain port.
    assertNotSame(nc.getSourceableImage(id), nc.getSourceableImage(addr));
    assertSame(nc.getDataTypeImage(id, Integer.class), data(NodeComponent.COLUMN_DATATYPE, id));
    assertNotSame(nc.getDataTypeImage(id, Integer.class), nc.getDataTypeImage(name, String.class));
    assertNull(data(NodeComponent.COLUMN_DATATYPE, addr));

    graph.sourced = id;
    graph.targeted = hired;
    // Once edges exist, the graph's answers override the ports' own flags in the image columns.
    graph.support.firePropertyChange("edgeCount", 0, 1);
    assertSame(nc.getSourcedImage(id), data(NodeComponent.COLUMN_SOURCEABLE, id));
    assertSame(nc.getTargetedImage(hired), data(NodeComponent.COLUMN_TARGETABLE, hired));

    int rowHeight = grid.getDefaultRowHeight();
    java.awt.Dimension size = nc.getPreferredSize();
    // The height is 10 for the header, plus four rows, plus 3. With 16-pixel rows that is 77.
    assertEquals(10+4*rowHeight+3, size.height);
    assertTrue(size.width>4*18);
    assertEquals(size, nc.getMaximumSize());
    layOut(300, 200);
    // The name column takes what is left of the width after the four 18-pixel columns: 300-72=228.
    assertEquals(300-4*18, grid.getColumnWidth(NodeComponent.COLUMN_NAME));
  }

  @Test
  public void expandsAndCollapsesNestedNodes()
  {
    nc.setNodeExpanded(addr, true);
    assertTrue(nc.isNodeExpanded(addr));
    assertEquals(List.of("ID", "NAME", "HIRED", "ADDR", "CITY", "ZIP"), rows());
    // CITY sits one level below the shown node.
    assertEquals(1, ((HDataObject)data(NodeComponent.COLUMN_NAME, city)).getDepth());
    assertSame(addr, last(NodeComponent.PROPERTY_NODE_EXPANDED).getNewValue());

    // a press on the expander of ADDR collapses it
    layOut(300, 200);
    // Three pixels into the name column of row 3 is ADDR's expander; ADDR has depth 0.
    int x = grid.getColumnPosition(NodeComponent.COLUMN_NAME)+3;
    mouse(MouseEvent.MOUSE_PRESSED, 3, x, InputEvent.BUTTON1_MASK, 1);
    assertFalse(nc.isNodeExpanded(addr));
    assertEquals(4, grid.getRowCount());
    assertSame(addr, last(NodeComponent.PROPERTY_NODE_EXPANDED).getOldValue());
    // A collapsed port is located at its parent's row.
    assertEquals(nc.getPortLocation(addr), nc.getPortLocation(city));
  }

  @Test
  public void createModeKeepsNodeAndExpansionsAside()
  {
    // This component starts with no node, so it can enter create mode first.
    nc = new NodeComponent(null, graph);
    grid = nc.getSpreadTable().getGrid();
    nc.addPropertyChangeListener(e -> events.add(e));
    nc.setCreateMode(true);
    assertTrue(nc.isCreateMode());
    nc.setNode(node);
    // In create mode setNode shows no rows.
    assertEquals(0, grid.getRowCount());
    TNode other = new TNode(node, "OTHER");
    assertFalse(nc.isNodeExpanded(other));
    nc.setNodeExpanded(addr, true);
    assertTrue(nc.isNodeExpanded(addr));
    // a node without a cached state stays collapsed once the cache holds another
    assertFalse(nc.isNodeExpanded(other));
    assertEquals(0, grid.getRowCount());

    nc.setCreateMode(false);
    // Leaving create mode shows the node with its cached expansion. ADDR is expanded, and OTHER,
    // added last at construction, comes last and stays collapsed.
    assertEquals(List.of("ID", "NAME", "HIRED", "ADDR", "CITY", "ZIP", "OTHER"), rows());
    assertFalse(nc.isNodeExpanded(other));
    assertNotNull(last(NodeComponent.PROPERTY_PORT_LOCATION));
  }

  @Test
  public void selectsPorts()
  {
    nc.setPortSelected(name, true);
    assertTrue(nc.isPortSelected(name));
    assertEquals(1, nc.getSelectedPortCount());
    assertSame(name, nc.getSelectedPort(0));
    // The selection-count event carries the newly selected port as its new value.
    assertSame(name, last(NodeComponent.PROPERTY_PORT_SELECTION_COUNT).getNewValue());

    layOut(300, 200);
    // A click on row 0 replaces the selection, because selection is single-row.
    click(0);
    assertArrayEquals(new Port[]{id}, nc.getSelectedPorts());
    // The second-to-last event reports NAME leaving the selection.
    assertSame(name, events.get(events.size()-2).getOldValue());
    nc.setPortSelected(id, false);
    assertSame(id, last(NodeComponent.PROPERTY_PORT_SELECTION_COUNT).getOldValue());
    // With nothing selected, getSelectedPorts returns null, not an empty array.
    assertNull(nc.getSelectedPorts());
  }

  @Test
  public void sendsClickActions()
  {
    layOut(300, 200);
    // A click count of 1 gives a single-click action and a count of 2 gives a double-click action.
    // Each has the port as its source.
    mouse(MouseEvent.MOUSE_CLICKED, 1, 100, InputEvent.BUTTON1_MASK, 1);
    mouse(MouseEvent.MOUSE_CLICKED, 1, 100, InputEvent.BUTTON1_MASK, 2);
    assertEquals(2, actions.size());
    assertEquals(NodeComponent.COMMAND_PORT_SINGLE_CLICK, actions.get(0).getActionCommand());
    assertEquals(NodeComponent.COMMAND_PORT_DOUBLE_CLICK, actions.get(1).getActionCommand());
    assertSame(name, actions.get(1).getSource());

    nc.removeActionListener(actionListener);
    mouse(MouseEvent.MOUSE_CLICKED, 1, 100, InputEvent.BUTTON1_MASK, 1);
    // Once the listener is removed, the click adds no action.
    assertEquals(2, actions.size());
  }

  @Test
  public void locatesPorts()
  {
    layOut(300, 200);
    int h = grid.getDefaultRowHeight();
    // Locations are in the component's coordinates at the middle of the row. With h=16 that is
    // 10+16+8=34.
    assertEquals(10+h+h/2, nc.getPortLocation(name));
    assertSame(name, nc.getPortAt(10+h+1));
    assertEquals(1, nc.getPortIndex(name));
    // y 5 is inside the header, and 10+4h+1 is past the last of the four rows.
    assertNull(nc.getPortAt(5));
    assertNull(nc.getPortAt(10+4*h+1));
    events.clear();
    layOut(300, 150);
    // A resize fires a new PROPERTY_PORT_LOCATION.
    assertNotNull(last(NodeComponent.PROPERTY_PORT_LOCATION));
  }

  @Test
  public void sortsByHeaderAndByColumn()
  {
    layOut(300, 200);
    nc.setNodeExpanded(addr, true);
    nc.setPortSelected(city, true);
    Header header = nc.getSpreadTable().getColumnHeader();
    int x = grid.getColumnPosition(NodeComponent.COLUMN_NAME)+5;
    // A click in the header's name column sorts by name, ascending.
    header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, x, 5, 1, false));
    // Each level is sorted on its own, and CITY and ZIP stay right after ADDR.
    assertEquals(List.of("ADDR", "CITY", "ZIP", "HIRED", "ID", "NAME"), rows());
    assertEquals(NodeComponent.COLUMN_NAME, nc.getSortedColumn());
    assertTrue(nc.isSortAscending());
    assertEquals(NodeComponent.COLUMN_NAME, last(NodeComponent.PROPERTY_SORTED_COLUMN).getNewValue());
    // The selected CITY follows its port from row 4 to row 1.
    assertSame(city, nc.getSelectedPort(0));

    // Enter on the header sorts the same column again, now descending, at both levels.
    key(header, 0, KeyEvent.VK_ENTER);
    assertEquals(List.of("NAME", "ID", "HIRED", "ADDR", "ZIP", "CITY"), rows());
    assertFalse(nc.isSortAscending());
    nc.setSortedColumn(NodeComponent.COLUMN_KEY, false);
    // A descending sort by the key flag puts ID, the only key, first.
    assertEquals("ID", rows().get(0));
    nc.setSortedColumn(NodeComponent.COLUMN_DATATYPE, true);
    // Ascending by data type puts ADDR's null type first. By class name, java.lang.Integer comes
    // before java.lang.String, which comes before java.util.Date. That gives ID, NAME, HIRED at
    // the top level and ZIP before CITY inside ADDR.
    assertEquals(List.of("ADDR", "ZIP", "CITY", "ID", "NAME", "HIRED"), rows());
  }

  @Test
  public void paintsDropTargetAndAutoScrolls() throws Exception
  {
    nc.setNodeExpanded(addr, true);
    int h = grid.getDefaultRowHeight();
    // This height leaves two and a half rows below the header, so HIRED at row 2 is only partly in
    // view.
    layOut(300, 10+2*h+h/2);
    nc.setDropTargetPort(hired);
    assertSame(hired, nc.getDropTargetPort());
    // The drop target's row is painted white on dark gray.
    Appearance drop = grid.getAppearanceManager().getCellPaintingAppearance(NodeComponent.COLUMN_NAME, 2);
    assertEquals(Color.white, drop.getForeground());
    assertEquals(Color.darkGray, drop.getBackground());
    // Waits up to about a second for the auto-scroll timer to move the canvas.
    for (int i=0; i<100 && grid.getCanvasOrigin().y==0; i++)
      Thread.sleep(10);
    assertTrue(grid.getCanvasOrigin().y<0);
    // Clearing the drop target on the event thread, where the timer ticks run, stops the
    // scrolling. The origin then holds for 300 ms, which is three timer periods.
    SwingUtilities.invokeAndWait(() -> nc.setDropTargetPort(null));
    int y = grid.getCanvasOrigin().y;
    Thread.sleep(300);
    assertEquals(y, grid.getCanvasOrigin().y);
  }

  @Test
  public void paintsProvidedAppearance()
  {
    Appearance mine = new Appearance(Color.red, Color.blue, null, null, null);
    // The provider returns mine only for NAME and the default for every other port.
    nc.setPortAppearanceProvider((port, appearance) -> port==name ? mine : appearance);
    // Row 1 is NAME, so any of its cells gets the provided appearance.
    assertSame(mine, grid.getAppearanceManager().getCellPaintingAppearance(NodeComponent.COLUMN_KEY, 1));
    assertNotSame(mine, grid.getAppearanceManager().getCellPaintingAppearance(NodeComponent.COLUMN_KEY, 0));
  }

  @Test
  public void repaintsForGraphAndShowsItsMenu()
  {
    int[] repaints = {0};
    // Counts repaint calls instead of painting.
    nc = new NodeComponent(node, null)
    {
      public void repaint(long time, int x, int y, int width, int height)
      {
        repaints[0]++;
      }
    };
    grid = nc.getSpreadTable().getGrid();
    // After two swaps, one edgeCount event from the current graph must cause exactly one repaint.
    nc.setGraph(new TGraph());
    nc.setGraph(graph);
    int before = repaints[0];
    graph.support.firePropertyChange("edgeCount", 0, 1);
    assertEquals(before+1, repaints[0]);

    layOut(300, 200);
    nc.setPortSelected(id, true);
    // A right press and release on row 2 replaces the selection of ID with HIRED. They also ask
    // the graph for HIRED's menu at the press point, converted to the component's coordinates.
    mouse(MouseEvent.MOUSE_PRESSED, 2, 100, InputEvent.BUTTON3_MASK, 1);
    mouse(MouseEvent.MOUSE_RELEASED, 2, 100, InputEvent.BUTTON3_MASK, 1);
    assertArrayEquals(new Port[]{hired}, nc.getSelectedPorts());
    assertSame(hired, graph.menu);
    assertSame(nc, graph.menuComponent);
    assertEquals(SwingUtilities.convertPoint(grid, at(0, 2, 100, 0, 0).getPoint(), nc), graph.menuPoint);
    graph.menu = null;
    // Shift+F10 opens the menu for the selected port from the keyboard.
    key(grid, InputEvent.SHIFT_MASK, KeyEvent.VK_F10);
    assertSame(hired, graph.menu);
  }

  @Test
  public void dropsRemovedPortsRow()
  {
    nc.setPortSelected(addr, true);
    // Removing NAME, which isn't selected, keeps ADDR selected even though its row moves from 3 to
    // 2.
    node.remove(name);
    assertEquals(List.of("ID", "HIRED", "ADDR"), rows());
    assertSame(addr, nc.getSelectedPort(0));
    nc.setPortSelected(hired, true);
    // Removing the selected HIRED clears the selection. The count event then has HIRED as its old
    // value and null as its new value.
    node.remove(hired);
    assertEquals(List.of("ID", "ADDR"), rows());
    assertEquals(0, nc.getSelectedPortCount());
    PropertyChangeEvent removed = last(NodeComponent.PROPERTY_PORT_SELECTION_COUNT);
    assertSame(hired, removed.getOldValue());
    assertNull(removed.getNewValue());
  }

  @Test
  public void scrollBarScrollsRows()
  {
    nc.setNodeExpanded(addr, true);
    int h = grid.getDefaultRowHeight();
    // This height shows three of the six rows, so the bar appears.
    layOut(300, 10+3*h);
    // Child 0 of the component is the ScrollArea, and its child 1 is the bar, added second.
    JScrollBar bar = (JScrollBar)((Container)nc.getComponent(0)).getComponent(1);
    events.clear();
    // Moving the bar by h scrolls one row, so NAME becomes the top row.
    bar.setValue(h);
    assertEquals(-h, grid.getCanvasOrigin().y);
    assertSame(name, nc.getPortAt(10+1));
    assertNotNull(last(NodeComponent.PROPERTY_PORT_LOCATION));
  }

  @Test
  public void focusComesBackToSavedCell()
  {
    // Focus asked for the KEY column lands in the name column.
    grid.requestFocus(NodeComponent.COLUMN_KEY, 2, null);
    assertEquals(NodeComponent.COLUMN_NAME, grid.getFocusCell().column);
    grid.dispatchEvent(new FocusEvent(grid, FocusEvent.FOCUS_LOST));
    grid.requestFocus(NodeComponent.COLUMN_NAME, 0, null);
    // Focus coming back returns to the saved row 2, even though row 0 was requested while focus
    // was away.
    grid.dispatchEvent(new FocusEvent(grid, FocusEvent.FOCUS_GAINED));
    assertEquals(2, grid.getFocusCell().row);
  }

  @Test
  public void disabledIgnoresInput()
  {
    layOut(300, 200);
    // Disabling reaches the grid. After that, the click, the single click and the right press
    // select nothing and send no action.
    nc.setEnabled(false);
    assertFalse(grid.isEnabled());
    click(1);
    mouse(MouseEvent.MOUSE_CLICKED, 1, 100, InputEvent.BUTTON1_MASK, 1);
    mouse(MouseEvent.MOUSE_PRESSED, 2, 100, InputEvent.BUTTON3_MASK, 1);
    assertEquals(0, nc.getSelectedPortCount());
    assertEquals(0, actions.size());
  }

  @Test
  public void namesColumnsAndRowsFromBundle()
  {
    ResourceBundle bundle = ResourceBundle.getBundle("oracle.bali.dbUI.resource.GraphBundle");
    AccessibleHeader header =
      (AccessibleHeader)nc.getSpreadTable().getColumnHeader().getAccessibleContext();
    assertEquals(bundle.getString("NODECOMPONENT.KEY"), header.getAccessibleName(NodeComponent.COLUMN_KEY));
    assertEquals(bundle.getString("NODECOMPONENT.DATATYPE_DESC"),
                 header.getAccessibleDescription(NodeComponent.COLUMN_DATATYPE));
    grid.requestFocus(NodeComponent.COLUMN_NAME, 0, null);
    // The grid's accessible name formats S_P with the port's name and the simple name of its type.
    assertEquals(MessageFormat.format(bundle.getString("NODECOMPONENT.S_P"), "ID", "Integer"),
                 grid.getAccessibleContext().getAccessibleName());
  }

  @Test
  public void tipsNamePortUnderMouse()
  {
    layOut(300, 200);
    // At x 50 on row 1 the tip is NAME. Row 5 lies past the four rows, so it has no tip.
    assertEquals("NAME", grid.getToolTipText(at(MouseEvent.MOUSE_MOVED, 1, 50, 0, 0)));
    assertNull(grid.getToolTipText(at(MouseEvent.MOUSE_MOVED, 5, 50, 0, 0)));
  }
}
