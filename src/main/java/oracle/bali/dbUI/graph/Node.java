/*
 * A NodeDataSource walks ports by count and index, from 0 to getPortCount()-1. It registers on
 * every node it shows, so it can rebuild when that node's ports change.
 */
package oracle.bali.dbUI.graph;

import java.beans.PropertyChangeListener;

/**
 * A port that holds ports. It tells its listeners when its ports change; an event whose old
 * value is a Port tells that port was removed.
 */
public interface Node extends Port
{
  public int getPortCount();

  public Port getPort(int index);

  public void addPropertyChangeListener(PropertyChangeListener listener);

  public void removePropertyChangeListener(PropertyChangeListener listener);
}
