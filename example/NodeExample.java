/*
 * Builds an EMPLOYEE node of four columns and a nested ADDRESS node, wraps it in a NodeComponent
 * with a fixed Graph, and shows it in an AWT frame. Column is a Port whose fields are set once in
 * its constructor. Table adds an ordered Vector of ports and fires "ports" for each add, so a
 * listening NodeComponent rebuilds its rows. The Graph answers from the identity of the two Ports
 * kept in finals, and it never keeps listeners. Every action and property change that the
 * component sends is printed to standard output.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Date;
import java.util.Vector;
import javax.swing.JPopupMenu;

import oracle.bali.dbUI.graph.Graph;
import oracle.bali.dbUI.graph.Node;
import oracle.bali.dbUI.graph.NodeComponent;
import oracle.bali.dbUI.graph.Port;

/**
 * Shows a NodeComponent for a small table in a window, and prints each action event and property
 * change that it sends.
 */
public class NodeExample
{
  public static void main(String[] args)
  {
    // A null parent makes this the top node.
    Table table = new Table(null, "EMPLOYEE");
    // The constructor flags are key, sourceable, targetable. ID is a sourceable key that can't be
    // targeted. It is kept so the Graph below can compare by identity.
    final Port id = table.add(new Column(table, "ID", Integer.class, true, true, false));
    table.add(new Column(table, "NAME", String.class, false, true, true));
    table.add(new Column(table, "SALARY", Number.class, false, false, true));
    final Port hired = table.add(new Column(table, "HIRED", Date.class, false, true, true));
    // add returns its argument, so the cast gets the nested table back to fill in. Its columns are
    // only shown once ADDRESS is expanded.
    Table address = (Table)table.add(new Table(table, "ADDRESS"));
    address.add(new Column(address, "STREET", String.class, false, true, true));
    address.add(new Column(address, "CITY", String.class, false, true, true));

    // The listener methods do nothing, so the component never hears of edge changes, and the
    // answers below never change.
    Graph graph = new Graph()
    {
      public void addPropertyChangeListener(PropertyChangeListener listener)
      {
      }

      public void removePropertyChangeListener(PropertyChangeListener listener)
      {
      }

      // The popup holds one item with the port's name and opens at x and y in the given
      // component's coordinates.
      public void showMenuForPort(Port port, Component component, int x, int y)
      {
        JPopupMenu menu = new JPopupMenu();
        menu.add("Port " + port.getName());
        menu.show(component, x, y);
      }

      // This is an identity test, so only the ID port gets the sourced image.
      public boolean isSourced(Port port)
      {
        return port==id;
      }

      public boolean isTargeted(Port port)
      {
        return port==hired;
      }
    };

    NodeComponent component = new NodeComponent(table, graph);
    // The source of each action is printed through its toString, which for a Column is its name.
    component.addActionListener(e -> System.out.println(e.getActionCommand() + " " + e.getSource()));
    component.addPropertyChangeListener(e -> System.out.println(
      e.getPropertyName() + " " + e.getOldValue() + " -> " + e.getNewValue()));

    Frame frame = new Frame("NodeComponent");
    frame.add(component);
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e)
      {
        // Closing the window ends the whole VM, because nothing else stops the program.
        System.exit(0);
      }
    });
    // pack sizes the frame to the NodeComponent's preferred size.
    frame.pack();
    frame.setVisible(true);
  }

  private static class Column implements Port
  {
    Column(Node parent, String name, Class type, boolean key, boolean source, boolean target)
    {
      _parent = parent;
      _name = name;
      _type = type;
      _key = key;
      _source = source;
      _target = target;
    }

    public Node getParent() { return _parent; }
    public String getName() { return _name; }
    public Class getDataType() { return _type; }
    public boolean isKey() { return _key; }
    public boolean isSourceable() { return _source; }
    public boolean isTargetable() { return _target; }
    /**
     * Printed events show the port's name rather than the default object text.
     */
    public String toString() { return _name; }

    private final Node _parent;
    private final String _name;
    private final Class _type;
    private final boolean _key, _source, _target;
  }

  private static class Table extends Column implements Node
  {
    Table(Node parent, String name)
    {
      // A table has no data type, is not a key, and can be both sourced and targeted.
      super(parent, name, null, false, true, true);
    }

    /**
     * Duplicates are not checked. The event has a null old value, so a NodeDataSource treats it as
     * a change to rebuild from, not as a removal.
     */
    Port add(Port port)
    {
      _ports.addElement(port);
      _support.firePropertyChange("ports", null, port);
      return port;
    }

    public int getPortCount() { return _ports.size(); }
    public Port getPort(int index) { return (Port)_ports.elementAt(index); }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
      _support.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
      _support.removePropertyChangeListener(listener);
    }

    private final Vector _ports = new Vector();
    /**
     * Events report this table as their source.
     */
    private final PropertyChangeSupport _support = new PropertyChangeSupport(this);
  }
}
