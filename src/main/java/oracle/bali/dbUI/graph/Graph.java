/*
 * These are the callbacks a NodeComponent makes into the diagram around it. It asks per port
 * whether an edge starts or ends there, to pick the edge images. It asks the diagram to open a
 * port's menu. It registers for change events so it can repaint.
 */
package oracle.bali.dbUI.graph;

import java.awt.Component;
import java.beans.PropertyChangeListener;

/**
 * The diagram that holds the NodeComponents. It fires "edgeCount" when edges come or go.
 */
public interface Graph
{
  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);

  // x and y are in the component's coordinates
  public void showMenuForPort(Port port, Component component, int x, int y);

  // whether the port is the source of an edge
  public boolean isSourced(Port port);

  // whether the port is the target of an edge
  public boolean isTargeted(Port port);
}
